package com.syrino.android.features.gamification.managers

import com.syrino.android.data.json.ListData
import kotlinx.coroutines.CompletableDeferred

/**
 * A member's received gifts, page by page.
 */
class ReceivedGiftsPageableModel
{
    companion object
    {
        @JvmStatic
        fun handleGiftsPage(model: ReceivedGiftsPageableModel, deferred: CompletableDeferred<*>, response: ListData<*>?)
        {
            (deferred as CompletableDeferred<Any?>).complete(response)
        }
    }
}
