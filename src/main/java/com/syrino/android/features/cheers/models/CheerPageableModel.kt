package com.syrino.android.features.cheers.models

import androidx.compose.runtime.mutableStateListOf
import app.queries.DeferredResultConsumer
import cheers.loadCheerPage
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

/**
 * The cheers of a post, loaded page by page (cheers.loadCheerPage).
 */
class CheerPageableModel(val postId: Long, val pageSize: Int = PAGE_SIZE) : IndexablePageableModel<CheerData>
{
    // The next page to load, from 1.
    var currentPage = 1
    override val items = mutableStateListOf<CheerData>()
    override val nextPageLoadStrategy = PageLoadStrategy { loadCheerPage(this) }

    // One page of the post's cheers (DeferredResultConsumer 0 logs and hands on a failure).
    @Suppress("UNCHECKED_CAST")
    suspend fun getCheersUseCase(postId: Long, page: Int, pageSize: Int): SimpleResult<List<CheerData>>
    {
        val deferred = CompletableDeferred<Any?>()
        NetworkPresenter.getCheers(null, postId, page, pageSize, { deferred.complete(SimpleResult.Success(it)) }, DeferredResultConsumer(deferred, 0))
        return deferred.await() as SimpleResult<List<CheerData>>
    }

    companion object
    {
        const val PAGE_SIZE = 2
    }
}
