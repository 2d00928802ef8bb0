package com.syrino.android.features.drawer.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.drawer.DrawerCallbacks
import app.drawer.DrawerContent
import app.drawer.HeaderBannerImage
import app.drawer.HeaderTitleRow
import app.ui.callbacks2.UiLambdaDispatcher
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlayState

// The drawer: the banner, the title row with the burger and the switch-network badge, then the
// spaces with the pills that point to new activity above or below the shown ones.
@Composable
fun NavigationDrawer(drawerState: NavigationDrawerState)
{
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val indicatorState = remember(drawerState, listState) { ListIndicatorOverlayState(listState) { drawerState.activityIndices } }
    // The drawer carries its tag (UiLambdaDispatcher 23).
    @Suppress("UNCHECKED_CAST")
    Column(Modifier.fillMaxSize().background(MNTheme.colors.surface).semantics(properties = UiLambdaDispatcher(23) as SemanticsPropertyReceiver.() -> Unit)) {
        // The banner keeps to its band while it loads (an image of unknown size takes all the room).
        Row(Modifier.heightIn(max = 96.dp)) { HeaderBannerImage(drawerState)(this) }
        // The title row carries the network name's tag (DrawerCallbacks 0).
        @Suppress("UNCHECKED_CAST")
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp).semantics(properties = DrawerCallbacks(0) as SemanticsPropertyReceiver.() -> Unit), verticalAlignment = Alignment.CenterVertically) {
            HeaderTitleRow(drawerState)(this)
        }
        // The list and its pills share the room below the header.
        Box(Modifier.weight(1f)) { DrawerContent(listState, drawerState, indicatorState, scope)(PaddingValues()) }
    }
}
