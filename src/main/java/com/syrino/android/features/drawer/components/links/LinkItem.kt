package com.syrino.android.features.drawer.components.links

import androidx.compose.runtime.Composable
import com.syrino.android.features.drawer.components.globalfeature.DrawerItemRow

// A custom link's drawer row: its icon and name (ComposeLambda 8); a tap opens the link.
@Composable
fun LinkItem(state: LinkItemState, onClick: () -> Unit) = DrawerItemRow(state, 8, onClick)

@Composable
fun LinkItemPreview()
{
    LinkItem(LinkItemState("Community guidelines")) {}
}
