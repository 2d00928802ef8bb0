package com.syrino.android.features.hashtags.service

import app.results.ResultConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Where the network's hashtags come from.
 */
class HashtagsServiceImpl
{
    // A page of a space's highlighted hashtags (ResultConsumer 7), or why it failed (8).
    suspend fun getHighlightedHashtags(spaceId: Long, page: Int, pageSize: Int): SimpleResult<List<String>>
    {
        val deferred = CompletableDeferred<Any>()
        NetworkPresenter.getHighlightedHashtags(null, spaceId, page, pageSize, ResultConsumer(deferred, 7), ResultConsumer(deferred, 8))
        @Suppress("UNCHECKED_CAST")
        return deferred.await() as SimpleResult<List<String>>
    }
}
