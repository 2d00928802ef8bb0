package com.syrino.android.ui.components.drilldownselection

import com.syrino.android.app.component.searchbar.SearchBarModel
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * The items of a drilldown list and the one picked last; the list shows each change.
 */
class DrilldownSelectionModel<T>
{
    val items = mutableStateListOf<T>()
    val selectedItem = mutableStateOf<T?>(null)

    // The picked entries; one only unless canMultiSelect, at most maxSelectionCount (1 or less: no cap).
    val selectedItems = mutableStateListOf<DrilldownRendererData>()
    var canMultiSelect = false
    val maxSelectionCount = mutableStateOf(0)
    val searchModel = SearchBarModel()
    // Whether a searched text that no item reads can be added as an item of its own.
    val allowCustomItems = mutableStateOf(false)

    // The items fetched so far.
    val pageableModel: List<T>
        get() = items

    fun setItems(newItems: List<T>)
    {
        items.clear()
        items.addAll(newItems)
    }

    fun onSelectionChanged(item: T)
    {
        selectedItem.value = item
    }
}
