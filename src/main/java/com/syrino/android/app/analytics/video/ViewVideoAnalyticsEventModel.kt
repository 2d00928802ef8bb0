package com.syrino.android.app.analytics.video

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.data.models.VideoSource

/**
 * A view of a video; sent when logged, labelled with the video's address.
 */
class ViewVideoAnalyticsEventModel(val videoSource: VideoSource)
{
    fun logEvent()
    {
        LegacyAnalytics.sendEvent("view_video", "view", "video", videoSource.url)
    }
}
