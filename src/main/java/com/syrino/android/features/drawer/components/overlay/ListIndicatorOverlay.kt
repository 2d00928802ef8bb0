package com.syrino.android.features.drawer.components.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Over a list: the indicator at the top when activity lies above the shown items, the pill at the
// bottom when it lies below; each gets the index of the nearest such item.
@Composable
fun ListIndicatorOverlay(
    overlayState: ListIndicatorOverlayState,
    indicatorContent: @Composable (Int) -> Unit,
    pillContent: @Composable (Int) -> Unit,
)
{
    Box(Modifier.fillMaxSize().padding(8.dp)) {
        overlayState.topIndex?.let { Box(Modifier.align(Alignment.TopCenter)) { indicatorContent(it) } }
        overlayState.bottomIndex?.let { Box(Modifier.align(Alignment.BottomCenter)) { pillContent(it) } }
    }
}
