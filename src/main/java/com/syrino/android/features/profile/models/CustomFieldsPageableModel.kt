package com.syrino.android.features.profile.models

import androidx.compose.runtime.mutableStateListOf
import app.pagination.CustomFieldsPageFetcher
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.features.customfields.models.CustomField

/**
 * A member's custom fields as loaded so far, page by page (page is the next one to ask for).
 */
class CustomFieldsPageableModel(
    val userId: Long,
    val includeBadges: Boolean = false,
    val customFieldVisiblity: String? = null,
    val includeOnlyWithResponses: Boolean = false,
    val fetchAllSegments: Boolean = false,
) : IndexablePageableModel<CustomField>
{
    var page = 1
    override val items = mutableStateListOf<CustomField>()
    override val nextPageLoadStrategy = PageLoadStrategy(CustomFieldsPageFetcher(this)::invoke)
}
