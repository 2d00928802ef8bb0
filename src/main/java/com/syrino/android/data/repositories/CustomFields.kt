/*
 * Turns the callback-based custom-field request into a suspending call. A CompletableDeferred goes
 * to both consumers, the first consumer to run completes it, and the caller resumes with a Success
 * or a Failure.
 */
package com.syrino.android.data.repositories

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.customfields.models.CustomField
import kotlinx.coroutines.CompletableDeferred

/**
 * A member's custom fields, a page at a time.
 */
object CustomFields
{
    // Passes every argument to the request unchanged. NetworkPresenter must call one of the two
    // consumers, or the caller stays suspended until its coroutine is cancelled.
    suspend fun getCustomFields(userId: Long, includeBadges: Boolean, visibility: String?, onlyWithResponses: Boolean, page: Int,
                                pageSize: Int, segmentsPerGroup: Int, fetchAllSegments: Boolean): SimpleResult<ListData<CustomField>>
    {
        val deferred = CompletableDeferred<SimpleResult<ListData<CustomField>>>()
        NetworkPresenter.getUserCustomFields(userId, includeBadges, visibility, onlyWithResponses, page, pageSize, segmentsPerGroup, fetchAllSegments,
            MNConsumer { deferred.complete(SimpleResult.Success(it)) }, MNConsumer { deferred.complete(SimpleResult.Failure(it)) })
        return deferred.await()
    }
}
