package app.rum.stream

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumResourceKind
import com.datadog.android.rum.internal.domain.event.ResourceTiming
import com.datadog.android.rum.internal.monitor.AdvancedRumMonitor
import com.datadog.android.rum.resource.RumResourceInputStream

import java.io.InputStream

// Close action (op=0), any other op reads one byte
class RumResourceStreamAction(
    val op: Int,
    val state: RumResourceInputStream
) : (InputStream) -> Any {
    override fun invoke(stream: InputStream): Any {
        if (op == 0) {
            // The stream is closed before the resource is stopped and reported.
            stream.close()
            val monitor = GlobalRum.get()
            val rumMonitor = monitor as? AdvancedRumMonitor
            // Timing is added only when the global monitor is an AdvancedRumMonitor; stopResource
            // runs either way. With callStart=100, firstByte=150, lastByte=400, downloadStart is 50
            // and downloadDuration 250.
            rumMonitor?.addResourceTiming(state.key, ResourceTiming(
                downloadStart = state.firstByte - state.callStart,
                downloadDuration = state.lastByte - state.firstByte
            ))
            monitor.stopResource(
                key = state.key,
                statusCode = null,
                size = state.size,
                kind = RumResourceKind.OTHER,
                attributes = mapOf()
            )
            return Unit
        } else {
            val byte = stream.read()
            // read() returns -1 at end of stream, which must not count toward size.
            if (byte >= 0) {
                state.size++
            }
            // Updated on every read attempt, including end of stream.
            state.lastByte = System.nanoTime()
            return byte
        }
    }
}
