package com.datadog.android.rum.resource

import app.rum.stream.RumResourceStreamAction
import app.rum.stream.StreamAvailableProbe
import app.rum.stream.StreamReadIntoBuffer
import app.rum.stream.StreamResetAction
import com.datadog.android.rum.GlobalRum
import java.io.InputStream

// Stands in for Datadog RUM's instrumented input stream (dd-sdk-android is not served here): it
// starts a resource for the url, counts what is read and stops the resource on close; the bodies
// of its calls are the app's copies in app.rum.stream.
class RumResourceInputStream(val delegate: InputStream, val url: String) : InputStream()
{
    val key: String = "GET•$url"
    var size: Long = 0L
    var callStart: Long = System.nanoTime()
    var firstByte: Long = 0L
    var lastByte: Long = 0L

    init
    {
        GlobalRum.get().startResource(key, "GET", url)
    }

    private fun <T> call(operation: (InputStream) -> T): T
    {
        if (firstByte == 0L) firstByte = System.nanoTime()
        return operation(delegate)
    }

    override fun read(): Int = call(RumResourceStreamAction(1, this)) as Int

    override fun read(b: ByteArray, off: Int, len: Int): Int = call(StreamReadIntoBuffer(b, off, len, this))

    override fun available(): Int = call(StreamAvailableProbe)

    override fun markSupported(): Boolean = delegate.markSupported()

    override fun mark(readlimit: Int) = delegate.mark(readlimit)

    override fun reset() = call(StreamResetAction)

    override fun close()
    {
        call(RumResourceStreamAction(0, this))
    }
}
