package com.syrino.android.features.drawer.components.links

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.syrino.android.app.theme.MNTheme

// A custom link of the network as the drawer lists it.
class LinkItemState(val name: String)

// The icon of a link row.
val LinkItemIcon: @Composable () -> Unit = { Icon(Icons.Default.Share, null, tint = MNTheme.colors.icon) }
