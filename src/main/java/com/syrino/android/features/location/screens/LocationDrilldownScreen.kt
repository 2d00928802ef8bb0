package com.syrino.android.features.location.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel

/**
 * The places of one drilldown level; a click picks one (its area is not in the build yet).
 */
@Composable
fun <T> LocationDrilldownScreen(model: DrilldownSelectionModel<T>, onBack: () -> Unit)
{
    Column {
        Text("<", Modifier.clickable(onClick = onBack))
        model.items.forEach { item -> Text(item.toString(), Modifier.clickable { model.onSelectionChanged(item) }) }
    }
}
