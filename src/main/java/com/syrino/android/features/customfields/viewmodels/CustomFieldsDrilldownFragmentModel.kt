package com.syrino.android.features.customfields.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.SearchSegmentsPageableModel

// The state of a dropdown custom field's editor: its segments for the search term, page by page.
class CustomFieldsDrilldownFragmentModel(val customField: CustomField) : ViewModel()
{
    var search = SearchSegmentsPageableModel(customField.id, "")
        private set
    var error: String? = null
        private set

    // A new term starts again from the first page.
    fun setSearchTerm(term: String)
    {
        search = SearchSegmentsPageableModel(customField.id, term.trim())
        error = null
    }

    // The next page; true when it came for the current term.
    suspend fun fetchNext(): Boolean
    {
        val model = search
        val result = model.nextPageLoadStrategy.loadNextPage()
        if (model !== search) return false
        if (result is PageLoadResult.Error) error = result.error.message
        return result is PageLoadResult.Success
    }

    // The segment picked (not reached in this build).
    fun onSegmentSelected() = Unit

    class Factory(val customField: CustomField) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CustomFieldsDrilldownFragmentModel(customField) as T
    }
}
