package com.syrino.android.features.drawer.components.globalfeature

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambdas.ComposeLambda

// A network feature's drawer row: its icon and name (ComposeLambda 7); a tap opens the feature.
@Composable
fun GlobalFeatureItem(state: GlobalFeatureState, onClick: () -> Unit) = DrawerItemRow(state, 7, onClick)

// A drawer row drawn by ComposeLambda of the given kind around its state (a feature's, a link's).
@Suppress("UNCHECKED_CAST")
@Composable
fun DrawerItemRow(state: Any, kind: Int, onClick: () -> Unit)
{
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically,
        content = ComposeLambda(state, kind) as @Composable RowScope.() -> Unit)
}

// The feature shown now, and another.
@Composable
fun GlobalFeatureItemPreview()
{
    Column {
        GlobalFeatureItem(GlobalFeatureState("feed", "Feed", true)) {}
        GlobalFeatureItem(GlobalFeatureState("events", "Events", false)) {}
    }
}
