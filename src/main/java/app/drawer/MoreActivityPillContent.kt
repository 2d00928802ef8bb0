/*
 * Renders a more-activity pill that, when tapped, animates the list so that the item at the given
 * index ends up near the bottom of the viewport. The scroll offset is worked out at tap time from
 * the current layout, not during composition.
 */
package app.drawer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.ui.callbacks2.UiLambdaDispatcher
import com.syrino.android.features.indicators.components.MoreActivityPill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MoreActivityPillContent(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(index: Int) {
        // Keyed on index, scope and listState, so the click lambda stays the same object until one
        // of them changes.
        val onClick: () -> Unit = remember(index, scope, listState) {
            {
                // animateScrollToItem suspends, so it must run in a coroutine.
                scope.launch {
                    val layoutInfo = listState.layoutInfo
                    val itemSize = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
                    val viewportHeight = layoutInfo.viewportSize.height
                    // Viewport height 1000 and first visible item size 120 give an offset of -880,
                    // which places the target's top 880px down, so a 120px item ends at the bottom
                    // edge. With no visible items, itemSize is 0 and the item's top sits at the
                    // bottom edge.
                    val offset = -(viewportHeight - itemSize)
                    listState.animateScrollToItem(
                        index = index,
                        scrollOffset = offset,
                    )
                }
            }
        }
        // Created once and kept for the life of this composition, since remember has no keys.
        @Suppress("UNCHECKED_CAST")
        val semantics = remember {
            UiLambdaDispatcher(29) as SemanticsPropertyReceiver.() -> Unit
        }

        MoreActivityPill(
            onClick = onClick,
            modifier = Modifier.semantics(properties = semantics),
        )
    }
}
