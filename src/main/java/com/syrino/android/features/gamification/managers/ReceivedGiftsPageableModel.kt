package com.syrino.android.features.gamification.managers

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.callbacks.switching.ConsumerDispatcher
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CompletableDeferred

/**
 * A member's received gifts: refresh fetches them again, and the page that comes is listed
 * through ConsumerDispatcher 28 (handleGiftsPage); a failed fetch keeps its message.
 */
class ReceivedGiftsPageableModel(private val handler: SubscriptionHandler, private val userId: Long)
{
    val items = mutableStateListOf<GiftTransactionData>()
    val message = mutableStateOf("")
    private val loaded = mutableStateOf(false)

    // onDone runs once the page came or the fetch failed.
    fun refresh(onDone: () -> Unit)
    {
        val page = CompletableDeferred<ListData<*>?>()
        page.invokeOnCompletion { onDone() }
        NetworkPresenter.getReceivedGifts(handler, userId, ConsumerDispatcher(this, page, 28), MNConsumer {
            message.value = it.message.orEmpty()
            onDone()
        })
    }

    // Nothing was received (the last page listed no gifts).
    fun isSourceEmpty(): Boolean = loaded.value && items.isEmpty()

    companion object
    {
        @JvmStatic
        fun handleGiftsPage(model: ReceivedGiftsPageableModel, deferred: CompletableDeferred<*>, response: ListData<*>?)
        {
            model.items.clear()
            response?.items?.forEach { model.items.add(it as GiftTransactionData) }
            model.message.value = ""
            model.loaded.value = true
            (deferred as CompletableDeferred<Any?>).complete(response)
        }
    }
}
