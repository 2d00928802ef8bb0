package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.analytics.legacy.LegacyAnalytics

/**
 * Sends analytics events; they go out with the older events (LegacyAnalytics).
 */
object Analytics
{
    @JvmStatic
    fun logEvent(body: EventLogBody)
    {
        LegacyAnalytics.sendEvent(body.name, body.action, body.objectType, body.label)
    }
}
