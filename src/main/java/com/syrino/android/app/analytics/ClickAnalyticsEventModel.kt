package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.legacy.LegacyAnalytics

/**
 * A click that analytics counts, on one object; sent when logged.
 */
class ClickAnalyticsEventModel(val event: ClickEvent, val objectType: ObjectType, val objectId: String)
{
    fun logEvent()
    {
        LegacyAnalytics.sendEvent(event.clickEventName, "click", objectType.type, objectId)
    }
}
