package com.syrino.android.features.chat.data

import app.results.ResultConsumer
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * The conversations of the current session, by ID.
 */
object Conversations
{
    private val loaded = mutableMapOf<Long, Any>()

    // The next page to ask for, and whether the server may still have one.
    private var nextPage = 1
    private var hasMore = true

    // One page load at a time, so two callers can't ask for the same page.
    private val paging = Mutex()

    @JvmStatic
    fun clear()
    {
        loaded.clear()
        nextPage = 1
        hasMore = true
    }

    // A conversation fetched again replaces the one kept under its ID.
    @JvmStatic
    fun save(vararg conversations: ConversationData)
    {
        for (conversation in conversations)
        {
            loaded[conversation.id] = conversation
        }
    }

    // An archived conversation leaves the list.
    fun remove(id: Long)
    {
        loaded.remove(id)
    }

    @JvmStatic
    fun findConversationById(id: Long): Any? = loaded[id]

    // A conversation as the server sent it, kept in place of the one known before.
    @JvmStatic
    fun deserializeWithCache(data: ConversationData) = save(data)

    operator fun get(id: Long): ConversationData? = loaded[id] as? ConversationData

    // The conversations loaded so far, newest first.
    @JvmStatic
    fun all(): List<ConversationData> = loaded.values.filterIsInstance<ConversationData>().sortedByDescending { it.id }

    // Whether the server may have a next page.
    val canLoadMore: Boolean
        get() = hasMore

    // The conversation as this session last loaded it, else from the server; a message to open it
    // at is always checked with the server, which refuses one that isn't in the conversation.
    @JvmStatic
    fun getOrFetch(handler: SubscriptionHandler?,
                   id: Long,
                   goToMessage: Conversation.GoToMessageData,
                   onSuccess: MNConsumer<in Conversation>,
                   onError: MNConsumer<in CommandError>)
    {
        val cached = loaded[id] as? ConversationData
        if (cached != null && goToMessage.messageId == null && goToMessage.replyToId == null)
        {
            MNCallback.safeInvoke(onSuccess, Conversation(cached, goToMessage))
            return
        }
        NetworkPresenter.getConversation(handler, id, goToMessage.messageId, goToMessage.replyToId, {
            save(it)
            MNCallback.safeInvoke(onSuccess, Conversation(it, goToMessage))
        }, onError)
    }

    // Loads the member's next page of conversations (ResultConsumer 15 saves it, 16 reports the
    // error). A failed page is asked for again next time; after the last page nothing is loaded.
    suspend fun fetchNext(): PageLoadResult = paging.withLock {
        if (!hasMore) return PageLoadResult.NoOp
        val deferred = CompletableDeferred<Any>()
        NetworkPresenter.getConversations(null, nextPage, ResultConsumer(deferred, 15), ResultConsumer(deferred, 16))
        val result = deferred.await() as PageLoadResult
        if (result is PageLoadResult.Success)
        {
            nextPage++
            hasMore = result.hasMore
        }
        result
    }

    // A failed page load ends the awaiting pager with the error; the conversations kept stay.
    @JvmStatic
    fun onError(deferred: CompletableDeferred<in PageLoadResult>, error: CommandError)
    {
        Timber.d("Failed to query for conversations: ${error.message}")
        deferred.complete(PageLoadResult.Error(error))
    }
}
