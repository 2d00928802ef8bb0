/*
 * Lays out each of the model's items in a column that scrolls vertically. Each renderer call is
 * wrapped in a clickable box that hands the item to onSelectionChanged.
 */
package com.syrino.android.ui.components.drilldownselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The model's items as a list, each drawn by itemRenderer; a tap on an item selects it.
 */
@Composable
fun <T> DrilldownSelectionComponent(
    model: DrilldownSelectionModel<T>,
    itemRenderer: @Composable (DrilldownRendererData.RegularItem<T>) -> Unit,
    onSelectionChanged: (T) -> Unit,
)
{
    Column(Modifier.verticalScroll(rememberScrollState())) {
        model.items.forEach { item ->
            Box(Modifier.clickable { onSelectionChanged(item) }) {
                // An item is marked as selected when it equals selectedItem.value, so equal
                // duplicates are all marked.
                itemRenderer(DrilldownRendererData.RegularItem(item, item == model.selectedItem.value))
            }
        }
    }
}
