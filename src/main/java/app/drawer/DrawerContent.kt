/*
 * Draws the drawer's list and its indicator overlay from one shared LazyListState, so the
 * overlay's indicator and pill can scroll the very list they belong to. Drawer state, overlay
 * state and coroutine scope are all supplied by the caller, and invoke only wires them together.
 */
package app.drawer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_PADDING
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlay
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlayState
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import kotlinx.coroutines.CoroutineScope

internal class DrawerContent(
    private val listState: LazyListState,
    private val drawerState: NavigationDrawerState,
    private val indicatorState: ListIndicatorOverlayState,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(
        scaffoldPadding: PaddingValues,
    ) {
        // remember keyed on drawerState reuses the same content lambda across recompositions, and
        // builds a new one only when a different drawerState object is passed in.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(scaffoldPadding),
            state = listState,
            contentPadding = DRAWER_CONTENT_PADDING,
            content = remember(drawerState) { DrawerStateLambda(drawerState, 2) }
        )

        // Each content lambda creates a fresh wrapper from scope and listState on every call and
        // forwards its argument. For the pill, that argument is the index to scroll to.
        ListIndicatorOverlay(
            overlayState = indicatorState,
            indicatorContent = { IndicatorOverlayLambda(scope, listState)(it) },
            pillContent = { MoreActivityPillContent(scope, listState)(it) },
        )
    }
}
