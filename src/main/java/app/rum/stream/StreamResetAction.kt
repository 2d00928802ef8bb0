/*
 * Calls reset() on the given stream; any IOException it throws propagates.
 */
package app.rum.stream

import java.io.InputStream

// Reset action
object StreamResetAction : (InputStream) -> Unit {
    override fun invoke(stream: InputStream) {
        stream.reset()
    }
}
