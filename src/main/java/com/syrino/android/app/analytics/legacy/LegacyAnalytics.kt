package com.syrino.android.app.analytics.legacy

import com.syrino.android.app.callbacks.MNConsumer
import timber.log.Timber

/**
 * The older event analytics. Its service is not served here, so each event is logged and kept in
 * the order sent.
 */
object LegacyAnalytics
{
    val sentEvents = mutableListOf<List<String>>()

    @JvmStatic
    fun sendEvent(name: String, action: String, category: String, label: String)
    {
        Timber.d("Analytics event %s: %s/%s/%s", name, action, category, label)
        sentEvents.add(listOf(name, action, category, label))
    }

    // A Google Analytics event of the old form: category, action, label.
    @JvmStatic
    fun sendGAEvent(category: String, action: String, label: String)
    {
        sendEvent(category, action, category, label)
    }

    // A click on an advertisement, counted as an event; onSent hears the ad's ID once it is sent.
    // An event of one network.
    @JvmStatic
    fun sendEvent(name: String, action: String, category: String, label: String, networkId: Long)
    {
        sendEvent(name, action, category, "$label:$networkId")
    }

    @JvmStatic
    fun sendAdClickEvent(advertisementId: Long, onSent: MNConsumer<in Long>?)
    {
        sendEvent("ad_click", "click", "advertisement", advertisementId.toString())
        onSent?.accept(advertisementId)
    }
}
