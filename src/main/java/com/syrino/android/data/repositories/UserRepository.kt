package com.syrino.android.data.repositories

import app.queries.DeferredResultConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.UserData
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

object UserRepository
{
    // The member with this ID, read with the given token; a failure comes back as the result
    // instead of being shown (DeferredResultConsumer 12 and 13).
    suspend fun getUserBubbleErrors(userId: Long, token: String): SimpleResult<UserData>
    {
        val deferred = CompletableDeferred<Any?>()
        NetworkPresenter.getUser(null, userId, token, DeferredResultConsumer(deferred, 12), DeferredResultConsumer(deferred, 13))
        @Suppress("UNCHECKED_CAST")
        return deferred.await() as SimpleResult<UserData>
    }
}
