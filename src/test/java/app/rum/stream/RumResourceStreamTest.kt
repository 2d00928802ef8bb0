/*
 * Wraps a five-byte stream in RumResourceInputStream, with a fake AdvancedRumMonitor registered
 * globally, then reads, marks, resets and closes it. The tracker records starts and stops as
 * strings and keeps the last timing. That lets the test check that one resource spans the stream's
 * whole life, from first read to close.
 */
package app.rum.stream

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumResourceKind
import com.datadog.android.rum.internal.domain.event.ResourceTiming
import com.datadog.android.rum.internal.monitor.AdvancedRumMonitor
import com.datadog.android.rum.resource.RumResourceInputStream
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The instrumented stream's calls, whose bodies are app.rum.stream's, report to a tracker.
class RumResourceStreamTest
{
    private class Tracker : AdvancedRumMonitor
    {
        val events = mutableListOf<String>()
        var timing: ResourceTiming? = null

        override fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>) { events.add("start $key") }

        override fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>) { events.add("stop $key $size $kind") }

        override fun addResourceTiming(key: String, timing: ResourceTiming) { this.timing = timing }
    }

    @Test
    fun streamReadsProbesResetsAndReportsTheResource()
    {
        val tracker = Tracker()
        GlobalRum.registerIfAbsent(tracker)
        val stream = RumResourceInputStream(ByteArrayInputStream("hello".toByteArray()), "https://cdn.syrino.test/a.png")
        assertEquals('h'.code, stream.read())
        assertEquals(4, stream.available())
        // The mark sits at offset 1, so reset returns there and the later read yields the four
        // bytes of ello again.
        stream.mark(8)
        val buffer = ByteArray(8)
        assertEquals(4, stream.read(buffer, 0, 8))
        assertEquals("ello", String(buffer, 0, 4))
        // At end of stream, both read forms return -1.
        assertEquals(-1, stream.read(buffer, 0, 8))
        assertEquals(-1, stream.read())
        stream.reset()
        assertEquals(4, stream.read(buffer, 0, 8))
        stream.close()
        val key = "GET•https://cdn.syrino.test/a.png"
        // The key joins GET and the URL. The stop size is 9: the 5 bytes read to the end plus the
        // 4 read again after reset, so every byte read is counted, not the stream's length.
        assertEquals(listOf("start $key", "stop $key 9 OTHER"), tracker.events)
        assertTrue(tracker.timing!!.downloadStart >= 0 && tracker.timing!!.downloadDuration >= 0)
    }
}
