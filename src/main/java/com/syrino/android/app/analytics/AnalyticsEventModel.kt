package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.legacy.LegacyAnalytics

/**
 * An analytics event built by a component, sent when logged.
 */
class AnalyticsEventModel(val name: String, val objectType: String, val label: String)
{
    fun logEvent()
    {
        LegacyAnalytics.sendEvent(name, "click", objectType, label)
    }
}
