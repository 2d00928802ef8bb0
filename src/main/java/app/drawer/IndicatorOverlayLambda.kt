/*
 * Shows an activity pill that scrolls a lazy list to a given index when tapped. The animated
 * scroll is a suspending call, so it runs on the held coroutine scope. Each call to invoke
 * composes one pill.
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

/**
 * The drawer's top indicator: activity lies above the shown spaces; a tap scrolls the list to it.
 */
internal class IndicatorOverlayLambda(private val scope: CoroutineScope, private val listState: LazyListState)
{
    @Composable
    operator fun invoke(index: Int)
    {
        // Keyed on all three inputs, so the click lambda is rebuilt only when the target index,
        // the scope or the list state changes.
        val onClick: () -> Unit = remember(index, scope, listState) { { scope.launch { listState.animateScrollToItem(index) } } }
        // No keys, so this composition keeps one semantics lambda for as long as it lives.
        @Suppress("UNCHECKED_CAST")
        val semantics = remember { UiLambdaDispatcher(28) as SemanticsPropertyReceiver.() -> Unit }
        MoreActivityPill(onClick = onClick, modifier = Modifier.semantics(properties = semantics))
    }
}
