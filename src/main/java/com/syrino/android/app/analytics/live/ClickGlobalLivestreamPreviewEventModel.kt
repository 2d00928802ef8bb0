package com.syrino.android.app.analytics.live

import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType

/**
 * A tap on a live room's preview in the global gallery.
 */
class ClickGlobalLivestreamPreviewEventModel(val featureId: Long, val clickEvent: ClickEvent)
{
    fun logEvent() = ClickAnalyticsEventModel(clickEvent, ObjectType.SPACE, featureId.toString()).logEvent()
}
