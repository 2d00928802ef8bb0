/*
 * Bridges two callback-based segment requests to suspending calls. Each call has its own
 * CompletableDeferred, which the success or failure consumer completes before await returns the
 * result.
 */
package com.syrino.android.data.repositories

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Segments of dropdown custom fields: those a member chose, and those found by a search.
 */
object Segments
{
    // Returns the segments for one user and one custom field, pageSize at a time.
    suspend fun getCustomFieldSegments(userId: Long, customFieldId: Long, page: Int, pageSize: Int): SimpleResult<ListData<Segment>>
    {
        val deferred = CompletableDeferred<SimpleResult<ListData<Segment>>>()
        // Only the first completion counts, and any later call to complete is ignored.
        NetworkPresenter.getCustomFieldSegments(userId, customFieldId, page, pageSize,
            MNConsumer { deferred.complete(SimpleResult.Success(it)) }, MNConsumer { deferred.complete(SimpleResult.Failure(it)) })
        return deferred.await()
    }

    // Takes no user ID, unlike getCustomFieldSegments, and passes term and the paging values to
    // the request unchanged.
    suspend fun searchCustomFieldSegments(customFieldId: Long, term: String, page: Int, pageSize: Int): SimpleResult<ListData<Segment>>
    {
        val deferred = CompletableDeferred<SimpleResult<ListData<Segment>>>()
        NetworkPresenter.searchCustomFieldSegments(customFieldId, term, page, pageSize,
            MNConsumer { deferred.complete(SimpleResult.Success(it)) }, MNConsumer { deferred.complete(SimpleResult.Failure(it)) })
        return deferred.await()
    }
}
