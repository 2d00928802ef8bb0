package com.syrino.android.features.drawer.components.links

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambdas.ComposeLambda

// A custom link's drawer row: its icon and name (ComposeLambda 8); a tap opens the link.
@Suppress("UNCHECKED_CAST")
@Composable
fun LinkItem(state: LinkItemState, onClick: () -> Unit)
{
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically,
        content = ComposeLambda(state, 8) as @Composable RowScope.() -> Unit)
}

@Composable
fun LinkItemPreview()
{
    LinkItem(LinkItemState("Community guidelines")) {}
}
