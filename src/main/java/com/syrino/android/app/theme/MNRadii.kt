package com.syrino.android.app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The corner radii of the app's shapes; what MNTheme provides when no theme of the network is given.
 */
class MNRadii(
    val medium: Dp = 12.dp,
)
