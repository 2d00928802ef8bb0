package com.syrino.android.features.feed.models

import app.pagination.DeferredCompleter
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

/**
 * The feed cards of the current session, by post ID.
 */
object Feed
{
    val cards = mutableMapOf<Long, Any>()

    // Loads the first page of the main feed ahead of its screen (DeferredCompleter 14 and 15);
    // the callback runs once that is done, whether or not it worked.
    suspend fun prefetchMainFeed(callback: MNAction)
    {
        val deferred = CompletableDeferred<Any?>()
        NetworkPresenter.getFeed(null, AppSession.currentNetwork.id, DeferredCompleter(deferred, 14), DeferredCompleter(deferred, 15))
        when (val result = deferred.await())
        {
            is SimpleResult.Success<*> -> (result.data as ListData<*>).items.forEach { cards[(it as PostData).id] = it }
            is SimpleResult.Failure -> Timber.w("Main feed prefetch failed: ${result.error.message}")
        }
        callback.run()
    }

    @JvmStatic
    fun removeCardByPostId(postId: Long)
    {
        cards.remove(postId)
    }

    @JvmStatic
    fun onSessionInitialize() = cards.clear()

    @JvmStatic
    fun onSessionTerminate() = cards.clear()
}
