package app.async

import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.runner.AppDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The chat paging coroutines (ConversationFetchCoroutine, ConversationFetchNextCoroutine,
// ConversationFetchNextHandler) against the server stand-in, signed in as Ada.
@RunWith(RobolectricTestRunner::class)
class ConversationPagingTest
{
    // A fresh driver per test; tearDown closes it so the next test launches its own app.
    private val app = AppDriver()
    // What handleNext's callbacks report, in order: the string "ok" for a loaded page or the
    // CommandError of a failed one.
    private val results = mutableListOf<Any?>()

    @Before
    fun signIn()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
    }

    @After
    fun tearDown() = app.close()

    // The network results arrive on the main looper, so it is run until the coroutine is done.
    private fun <T> drive(block: suspend () -> T): T
    {
        // Unconfined runs the block on this thread up to its first suspension, so the request is
        // already sent when the loop below starts idling.
        val result = CoroutineScope(Dispatchers.Unconfined).async { block() }
        while (!result.isCompleted)
        {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The deferred is already complete here, so runBlocking returns at once, rethrowing any
        // exception the block ended with.
        return runBlocking { result.await() }
    }

    // Calls the handler with one callback that records "ok" and one that records the error.
    private fun handleNext() = drive {
        conversationFetchNextHandler(MNAction { results.add("ok") }, MNConsumer<CommandError> { results.add(it) })
    }

    @Test
    fun conversationsArePagedUntilNothingIsLeft()
    {
        Conversations.clear()

        // After the first fetch, conversations 500 and 501 are in the store and 502 is not.
        drive { fetchConversations() }
        assertNotNull(Conversations.findConversationById(500))
        assertNotNull(Conversations.findConversationById(501))
        assertNull(Conversations.findConversationById(502))

        // The second page is empty, so nothing is asked for after it until the list is cleared.
        drive { conversationFetchNextCoroutine() }
        // Once a page has come back empty, fetchNext returns the NoOp object itself and asks the
        // server for nothing.
        assertSame(PageLoadResult.NoOp, drive { Conversations.fetchNext() })
        Conversations.clear()
        // Clearing the store resets the paging, so the next fetchNext loads the first page again
        // with its two conversations.
        assertEquals(2, (drive { Conversations.fetchNext() } as PageLoadResult.Success).count)
    }

    @Test
    fun theHandlerReportsALoadedPageAndThenAFailedOne()
    {
        Conversations.clear()
        handleNext()
        assertEquals(listOf<Any?>("ok"), results)

        // Ends Ada's session on the server with her own token, outside the app, so the app keeps a
        // token the server now refuses.
        val request = Request.Builder().url(app.server.url() + "api/session").delete("".toByteArray().toRequestBody())
            .header("Authorization", "Bearer ${AppSession.userToken}").build()
        assertEquals(204, OkHttpClient().newCall(request).execute().use { it.code })
        results.clear()
        handleNext()
        // The next page fails with 401 and only the error callback fires; the conversations loaded
        // earlier stay in the store.
        assertEquals(401, (results.single() as CommandError).status)
        assertNotNull(Conversations.findConversationById(500))
    }
}
