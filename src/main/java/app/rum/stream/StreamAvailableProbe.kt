/*
 * Returns the stream's available() byte estimate unchanged, without reading anything.
 */
package app.rum.stream

import java.io.InputStream

// Available probe
object StreamAvailableProbe : (InputStream) -> Int {
    override fun invoke(stream: InputStream): Int {
        return stream.available()
    }
}
