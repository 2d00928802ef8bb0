package com.syrino.android.app.analytics.legacy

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
}
