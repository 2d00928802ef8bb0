@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material3ui

import androidx.compose.material3.ClockDialNode
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The clock dial's tap handling at [position]: the dial's own coroutine block (private to Material 3),
 * which selects the hour or minute under the tap.
 */
@Suppress("UNCHECKED_CAST")
internal fun ClockDialTapBlock(node: ClockDialNode, position: Offset, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    Class.forName("androidx.compose.material3.ClockDialNode\$pointerInputTapNode\$1\$2\$1")
        .declaredConstructors[0].apply { isAccessible = true }
        .newInstance(node, position.packedValue, continuation) as suspend CoroutineScope.() -> Unit
