/*
 * Launches a coroutine that suspends until the source emits a focus interaction, then emits the
 * matching unfocus. If no focus ever arrives, the coroutine stays suspended until its scope is
 * cancelled.
 */
package app.ui.focus

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun launchFocusRelease(scope: CoroutineScope, source: MutableInteractionSource) {
    scope.launch {
        val focus = source.interactions.first { it is FocusInteraction.Focus } as FocusInteraction.Focus
        source.emit(FocusInteraction.Unfocus(focus))
    }
}
