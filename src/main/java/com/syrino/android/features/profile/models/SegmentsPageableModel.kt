package com.syrino.android.features.profile.models

import app.pagination.SegmentsPageFetcher
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.contracts.PageLoadStrategy

/**
 * The segments a member chose in one dropdown custom field, page by page.
 */
class SegmentsPageableModel(val userId: Long, val customFieldId: Long, var page: Int = 1)
{
    val items = mutableListOf<Segment>()
    val nextPageLoadStrategy = PageLoadStrategy(SegmentsPageFetcher(this)::invoke)
}
