package com.syrino.android.features.drawer.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawer.DrawerStateLambda
import app.drawer.HeaderBannerImage
import app.drawer.HeaderTitleRow
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_PADDING

// The drawer: the banner, the title row with the burger and the switch-network badge, the spaces.
@Composable
fun NavigationDrawer(drawerState: NavigationDrawerState)
{
    Column(Modifier.fillMaxSize().background(MNTheme.colors.surface)) {
        // The banner keeps to its band while it loads (an image of unknown size takes all the room).
        Row(Modifier.heightIn(max = 96.dp)) { HeaderBannerImage(drawerState)(this) }
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            HeaderTitleRow(drawerState)(this)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = DRAWER_CONTENT_PADDING,
            content = remember(drawerState) { DrawerStateLambda(drawerState, 2) }
        )
    }
}
