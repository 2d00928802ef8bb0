package com.syrino.android.features.cheers.models

import app.pagination.DeferredCompleter
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

/**
 * The cheers of a post, loaded page by page (cheers.loadCheerPage).
 */
class CheerPageableModel(val postId: Long, val pageSize: Int = PAGE_SIZE)
{
    // The next page to load, from 1.
    var currentPage = 1
    val items = mutableListOf<CheerData>()

    // One page of the post's cheers (DeferredCompleter 15 for a failure).
    @Suppress("UNCHECKED_CAST")
    suspend fun getCheersUseCase(postId: Long, page: Int, pageSize: Int): SimpleResult<List<CheerData>>
    {
        val deferred = CompletableDeferred<Any?>()
        NetworkPresenter.getCheers(null, postId, page, pageSize, { deferred.complete(SimpleResult.Success(it)) }, DeferredCompleter(deferred, 15))
        return deferred.await() as SimpleResult<List<CheerData>>
    }

    companion object
    {
        const val PAGE_SIZE = 2
    }
}
