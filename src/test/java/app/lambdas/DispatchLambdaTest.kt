/*
 * Builds DispatchLambda from two captured values plus a selector (0, 1 or 2) that picks which
 * callback it runs, then invokes it with that callback's arguments. Kind 0 writes a Datadog web
 * view event, kind 1 routes a paging viewport hint to the prepend or append HintFlow, and kind 2
 * routes a LoadState to a header or footer adapter. The file-level suppression lets the test reach
 * members the libraries keep internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import androidx.recyclerview.widget.RecyclerView
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext
import com.datadog.android.webview.internal.rum.WebViewRumEventConsumer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import i3.HintFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// DispatchLambda's library callbacks, each on inputs of its library's types.
@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest
{
    @Test
    fun aWebViewEventIsTiedToTheRumSessionAndWritten()
    {
        val written = mutableListOf<String>()
        val event = JsonObject().apply { addProperty("type", "view") }
        val context = DatadogContext(mapOf("rum" to mapOf("application_id" to "app-1", "session_id" to "s-9")))
        val consumer = WebViewRumEventConsumer(WebViewRumEventConsumer.DataWriter(), WebViewRumEventConsumer.ContextProvider())
        // The batch writer stores each byte array it receives as a string and reports success.
        // single() below also asserts that exactly one write happened.
        DispatchLambda(consumer, event, 0).invoke(context, EventBatchWriter { bytes -> written += String(bytes); true })
        val json = JsonParser.parseString(written.single()).asJsonObject
        assertEquals("s-9", json["session"].asJsonObject["id"].asString)
        assertEquals("app-1", json["application"].asJsonObject["id"].asString)
    }

    @Test
    fun aHintGoesToItsSideAndOnlyANonNullOneIsEmitted()
    {
        val prepend = HintFlow()
        val append = HintFlow()
        val hint = ViewportHint.Initial(1, 2, 0, 0)
        // PREPEND sends the hint to the first flow only, so the append flow has no last hint yet.
        DispatchLambda(LoadType.PREPEND, hint, 1).invoke(prepend, append)
        assertEquals(hint, prepend.lastHint)
        assertEquals(listOf(hint), prepend.hintFlow.replayCache)
        assertNull(append.lastHint)
        DispatchLambda(LoadType.APPEND, hint, 1).invoke(prepend, append)
        // A null hint on APPEND clears the append flow's lastHint but emits nothing, so its replay
        // cache keeps only the earlier hint.
        DispatchLambda(LoadType.APPEND, null, 1).invoke(prepend, append)
        assertNull(append.lastHint)
        assertEquals(listOf(hint), append.hintFlow.replayCache)
    }

    @Test
    fun aLoadStateReachesTheHeaderOrFooterAdapter()
    {
        val header = RowAdapter()
        val footer = RowAdapter()
        // Only the header is attached to a RecyclerView; the footer stays detached.
        RecyclerView(RuntimeEnvironment.getApplication()).adapter = header
        DispatchLambda(header, footer, 2).invoke(LoadType.PREPEND, LoadState.Loading)
        // After PREPEND and REFRESH, the header shows one row and the footer still none.
        DispatchLambda(header, footer, 2).invoke(LoadType.REFRESH, LoadState.Error(Exception("x")))
        assertEquals(1, header.itemCount)
        assertEquals(0, footer.itemCount)
        DispatchLambda(header, footer, 2).invoke(LoadType.APPEND, LoadState.Error(Exception("x")))
        assertEquals(1, footer.itemCount)
    }

    // A minimal LoadStateAdapter with blank view holders; the test reads only its itemCount.
    private class RowAdapter : LoadStateAdapter<RecyclerView.ViewHolder>()
    {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
