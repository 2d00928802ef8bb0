package com.syrino.android.ui.components.drilldownselection

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * The items of a drilldown list and the one picked last; the list shows each change.
 */
class DrilldownSelectionModel<T>
{
    val items = mutableStateListOf<T>()
    val selectedItem = mutableStateOf<T?>(null)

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
