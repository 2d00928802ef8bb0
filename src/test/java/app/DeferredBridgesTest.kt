/*
 * Feeds one value to each callback-to-coroutine bridge (DeferredResultConsumer, ResultConsumer and
 * DeferredCompleter) under a chosen case number, then reads back what the bridge completed its
 * CompletableDeferred with. Each bridge is expected to complete the deferred inside accept itself,
 * so the value is read at once with getCompleted, which throws while the deferred is still open.
 * The tests check three things: successes and failures are wrapped in SimpleResult or
 * PageLoadResult, page totals survive a conversion, and a conversation page reaches the global
 * Conversations store.
 */
package app

import app.pagination.DeferredCompleter
import app.queries.DeferredResultConsumer
import app.results.ResultConsumer
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.ai.json.response.AiChatArrayData
import com.syrino.android.features.ai.json.response.AiChatTextData
import com.syrino.android.features.chat.data.Conversations
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

// The callback-to-coroutine bridges: what each kind completes its deferred with.
@OptIn(ExperimentalCoroutinesApi::class)
class DeferredBridgesTest
{
    // A single shared instance, so each failure test can check by identity with assertSame that
    // the bridge passes this exact error on.
    private val error = CommandError(500, "server down")

    // Builds a ListData of the given items with totals 9, 2 and 5, which differ from one another,
    // so a swapped or dropped total shows up in a converted page.
    private fun <T> page(vararg items: T) = ListData<T>().apply {
        this.items = items.toList(); totalCount = 9; totalCountBefore = 2; totalCountAfter = 5
    }

    // Completes a fresh deferred through DeferredResultConsumer under the given case and returns
    // its value; getCompleted fails the test if accept left the deferred open.
    private fun completeDeferred(kind: Int, value: Any): Any?
    {
        val deferred = CompletableDeferred<Any?>()
        DeferredResultConsumer(deferred, kind).accept(value)
        return deferred.getCompleted()
    }

    // Same for ResultConsumer, whose deferred takes a non-null value.
    private fun completeResult(kind: Int, value: Any?): Any
    {
        val deferred = CompletableDeferred<Any>()
        ResultConsumer(deferred, kind).accept(value)
        return deferred.getCompleted()
    }

    // Same for DeferredCompleter.
    private fun completeCompleter(kind: Int, value: Any): Any?
    {
        val deferred = CompletableDeferred<Any?>()
        DeferredCompleter(deferred, kind).accept(value)
        return deferred.getCompleted()
    }

    @Test
    fun segmentsBecomeSpacesKeepingThePageTotals()
    {
        // Two segments whose ids must reappear, in the same order, as the ids of the converted
        // spaces.
        val segments = page(SegmentData().apply { id = 4 }, SegmentData().apply { id = 6 })

        @Suppress("UNCHECKED_CAST")
        val spaces = (completeDeferred(6, segments) as SimpleResult.Success<ListData<Space>>).data

        assertEquals(listOf(4L, 6L), spaces.items.map { it.id })
        // The totals 9, 2 and 5 set by page() must arrive unchanged, each in its own field.
        assertEquals(listOf(9, 2, 5), listOf(spaces.totalCount, spaces.totalCountBefore, spaces.totalCountAfter))
    }

    @Test
    fun userDataSucceedsAndACommandErrorFails()
    {
        val user = UserData()

        // The success must carry the very UserData object given, not a copy, and the failure must
        // carry the shared error.
        assertSame(user, (completeDeferred(12, user) as SimpleResult.Success<*>).data)
        assertSame(error, (completeDeferred(13, error) as SimpleResult.Failure).error)
    }

    @Test
    fun aConversationPageIsSavedBeforeItsLoadSucceeds()
    {
        // Conversations is global, so it is emptied first; otherwise conversation 32 could have
        // been left there by another test.
        Conversations.clear()
        val conversations = page(ConversationData().apply { id = 31 }, ConversationData().apply { id = 32 })

        val result = completeResult(15, conversations) as PageLoadResult.Success

        assertEquals(2, result.count)
        assertTrue(result.hasMore)
        // Identity check on the stored object: it shows the page was saved into the store by the
        // time the deferred completed.
        assertSame(conversations.items[1], Conversations.findConversationById(32))
    }

    @Test
    fun aFailedConversationPageEndsWithItsError()
    {
        assertSame(error, (completeResult(16, error) as PageLoadResult.Error).error)
    }

    @Test
    fun anAiListKeepsEachItemsTextInOrder()
    {
        val answer = AiChatArrayData().apply {
            // The texts are given as "b" then "a", so a result that came back sorted would fail;
            // the bridge must keep the list's order.
            items = listOf("b", "a").map { AiChatTextData().apply { text = it } }
        }

        assertEquals(listOf("b", "a"), (completeCompleter(10, answer) as SimpleResult.Success<*>).data)
    }

    @Test
    fun aFailedPageLoadEndsWithItsError()
    {
        assertSame(error, (completeCompleter(20, error) as PageLoadResult.Error).error)
    }
}
