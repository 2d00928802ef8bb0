package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.analytics.legacy.LegacyAnalytics

/**
 * Logs analytics events; an event in a space carries the space's ID after its object's.
 */
object Analytics
{
    @JvmStatic
    fun logEvent(body: EventLogBody)
    {
        val label = if (body.spaceId == -1L) body.objectId else "${body.objectId}:${body.spaceId}"
        LegacyAnalytics.sendEvent(body.name, body.action, body.objectType, label)
    }
}
