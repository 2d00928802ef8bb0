package com.syrino.android.features.profile.models

import app.pagination.SearchSegmentsPageFetcher
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.contracts.PageLoadStrategy

/**
 * The segments of one dropdown custom field whose title holds the search term, page by page.
 */
class SearchSegmentsPageableModel(val customFieldId: Long, val searchTerm: String, var page: Int = 1)
{
    val items = mutableListOf<Segment>()
    val nextPageLoadStrategy = PageLoadStrategy(SearchSegmentsPageFetcher(this)::invoke)
}
