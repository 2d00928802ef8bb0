/*
 * Sends another request body unchanged, with its type and length, through a counting sink that
 * reports the percent written so far to onProgress after each write.
 */
package com.syrino.android.app.network.body

import com.syrino.android.app.callbacks.MNConsumer
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * An upload's body that tells how far it is sent, in percent.
 */
class ProgressRequestBody(private val body: RequestBody, private val onProgress: MNConsumer<Int>) : RequestBody()
{
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink)
    {
        val counting = CountingSink(sink).buffer()
        body.writeTo(counting)
        // Flushing pushes the last buffered bytes through CountingSink, so the final percent is
        // reported.
        counting.flush()
    }

    // Counts the bytes written through it while isCounting is set.
    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate)
    {
        var isCounting: Boolean = true

        private var written = 0L

        override fun write(source: Buffer, byteCount: Long)
        {
            super.write(source, byteCount)
            if (!isCounting) return
            written += byteCount
            val length = contentLength()
            // Percent is written times 100 over length, e.g. 50 of 200 bytes gives 25; a length of
            // zero or less reports nothing.
            if (length > 0) onProgress.accept((written * 100 / length).toInt())
        }
    }
}
