package com.syrino.android.ui.components.drilldownselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.screens.BodyText

// The row that adds the searched text as an item; a click hands the model, the text and null on.
@Composable
fun DrilldownCustomItemContent(model: DrilldownSelectionModel<*>, searchText: String, onCustomItem: (Any?, Any?, Any?) -> Unit)
{
    Box(Modifier.clickable { onCustomItem(model, searchText, null) }) {
        BodyText(searchText.toMNString())
    }
}
