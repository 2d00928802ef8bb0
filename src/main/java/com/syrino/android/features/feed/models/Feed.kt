package com.syrino.android.features.feed.models

import app.callbacks.FetchNextSuspendLambda
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.result.SimpleResult
import timber.log.Timber

/**
 * The feed cards of the current session, by post ID.
 */
object Feed
{
    val cards = mutableMapOf<Long, Any>()

    // The main feed of the current network, made at its first use.
    var main: FeedInstance? = null
        private set

    @JvmStatic
    fun mainFeed(): FeedInstance = main?.takeIf { it.networkId == AppSession.currentNetwork.id }
            ?: FeedInstance(AppSession.currentNetwork.id).also { main = it }

    // Loads the first page of the main feed ahead of its screen (FetchNextSuspendLambda); the
    // callback runs once that is done, whether or not it worked.
    suspend fun prefetchMainFeed(callback: MNAction)
    {
        when (val result = FetchNextSuspendLambda(mainFeed()).invoke())
        {
            is SimpleResult.Success<*> -> (result.data as ListData<*>).items.forEach { cards[(it as PostData).id] = it }
            is SimpleResult.Failure -> Timber.w("Main feed prefetch failed: ${result.error.message}")
        }
        callback.run()
    }

    // Keeps a fetched card by its post ID, over a prefetched post; replace = false keeps a card
    // already stored.
    @JvmStatic
    fun storeCard(card: PostCard, replace: Boolean)
    {
        if (replace || cards[card.id] !is PostCard) cards[card.id] = card
    }

    @JvmStatic
    fun findPostCard(postId: Long): PostCard? = cards[postId] as? PostCard

    @JvmStatic
    fun removeCardByPostId(postId: Long)
    {
        cards.remove(postId)
        main?.remove(postId)
    }

    @JvmStatic
    fun removeCard(card: PostCard) = removeCardByPostId(card.id)

    @JvmStatic
    fun onSessionInitialize()
    {
        cards.clear()
        main = null
    }

    @JvmStatic
    fun onSessionTerminate() = onSessionInitialize()
}
