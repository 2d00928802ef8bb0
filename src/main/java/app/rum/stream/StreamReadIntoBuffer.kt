/*
 * Reads up to length bytes into buffer at offset, adds the count to state.size and stamps
 * state.lastByte.
 */
package app.rum.stream

import com.datadog.android.rum.resource.RumResourceInputStream

import java.io.InputStream

// Read into buffer lambda
class StreamReadIntoBuffer(
    val buffer: ByteArray,
    val offset: Int,
    val length: Int,
    val state: RumResourceInputStream
) : (InputStream) -> Int {
    override fun invoke(stream: InputStream): Int {
        val bytesRead = stream.read(buffer, offset, length)
        // End of stream returns -1, which is not added to size; lastByte is still updated.
        if (bytesRead >= 0) {
            state.size += bytesRead
        }
        state.lastByte = System.nanoTime()
        return bytesRead
    }
}
