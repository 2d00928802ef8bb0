package com.syrino.android.features.customfields.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.SearchSegmentsPageableModel
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel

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

    // The segments picked, by ID: the field's answer to begin with; several may be picked.
    val selection = DrilldownSelectionModel<Segment>().apply {
        canMultiSelect = true
        selectedItems.addAll(customField.segments.items.map { DrilldownRendererData.RegularItem(it.id, true) })
    }
    // Each segment seen, by ID, for the answer handed on.
    private val segments = customField.segments.items.associateBy { it.id }.toMutableMap()
    // Told the picked segments after each pick (set by the editor that opened the search).
    var onSelected: ((List<Segment>) -> Unit)? = null

    fun isSelected(segment: Segment) = selection.selectedItems.any { (it as? DrilldownRendererData.RegularItem<*>)?.value == segment.id }

    // A segment picked or unpicked: the editor gets the picked ones as the field's answer.
    fun onSegmentSelected()
    {
        search.items.forEach { segments[it.id] = it }
        onSelected?.invoke(selection.selectedItems.mapNotNull { segments[(it as? DrilldownRendererData.RegularItem<*>)?.value] })
    }

    class Factory(val customField: CustomField) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CustomFieldsDrilldownFragmentModel(customField) as T
    }
}
