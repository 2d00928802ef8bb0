package com.syrino.android.features.feed.models

import app.pagination.DeferredCompleter
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A network's feed, loaded page by page: its cards in order, newest first.
 */
class FeedInstance(val networkId: Long, val pageSize: Int = PAGE_SIZE)
{
    val cards = mutableListOf<PostCard>()

    // A short page means there is no more.
    var hasMore = true
        private set

    // Run when cards came or went.
    val changeHandlers = mutableListOf<MNAction>()

    // One page at a time: a second call waits, then loads the page after.
    private val mutex = Mutex()

    // Loads the posts older than the last card (DeferredCompleter 14 and 15), so a card that
    // went shifts nothing, and returns the SimpleResult; a failure leaves the page to load again.
    suspend fun fetchNext(): Any? = mutex.withLock { load(cards.lastOrNull()?.id, false) }

    // Loads the newest page again in place of the cards (a pull to refresh); a failure keeps them.
    suspend fun refresh(): Any? = mutex.withLock { load(null, true) }

    private suspend fun load(before: Long?, replace: Boolean): Any?
    {
        val deferred = CompletableDeferred<Any?>()
        NetworkPresenter.getFeedPage(null, networkId, before, pageSize, DeferredCompleter(deferred, 14), DeferredCompleter(deferred, 15))
        val result = deferred.await()
        if (result is SimpleResult.Success<*>)
        {
            val items = (result.data as ListData<*>).items.map { it as PostData }
            if (replace) cards.clear()
            items.forEach { post -> if (cards.none { it.id == post.id }) cards += PostCard.create(post) }
            hasMore = items.size == pageSize
            notifyChange()
        }
        return result
    }

    fun remove(postId: Long)
    {
        if (cards.removeAll { it.id == postId }) notifyChange()
    }

    private fun notifyChange() = changeHandlers.toList().forEach { it.run() }

    companion object
    {
        // Back on screen: the events loaded complete the wait.
        @JvmStatic
        fun onScreenResume(instance: FeedInstance, deferred: CompletableDeferred<*>, events: List<EventData>?)
        {
            (deferred as CompletableDeferred<Any?>).complete(events)
        }

        // The feed's cards, as one value made the first time it is asked for (not reached in this build).
        @JvmStatic
        fun createLazyValue(instance: FeedInstance): Any = instance.cards

        const val PAGE_SIZE = 4
    }
}
