@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i3

import androidx.paging.ViewportHint
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One side's (prepend or append) viewport hint of a paging hint handler: the last hint given, and
 * the flow that hands each new one on, keeping only the latest.
 */
internal class HintFlow
{
    var lastHint: ViewportHint? = null

    val hintFlow = MutableSharedFlow<ViewportHint>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
