package com.syrino.android.app.analytics

import android.content.Context
import android.view.View
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.PromptData
import java.util.WeakHashMap

/**
 * Counts the advertisement prompts seen: a prompt at least half on screen is reported once for
 * each scroll direction in a run of the app.
 */
class ImpressionsTracker private constructor()
{
    private val reported = mutableSetOf<Pair<Long, Boolean>>()

    fun setImpressionForAdvertisementPrompt(data: PromptData, view: View, scrollingUp: Boolean, screenWidth: Int)
    {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val shownWidth = minOf(location[0] + view.width, screenWidth) - maxOf(location[0], 0)
        if (shownWidth * 2 < view.width || !reported.add(data.advertisementId to scrollingUp)) return
        LegacyAnalytics.sendEvent("ad_impression", if (scrollingUp) "scroll_up" else "scroll_down", "advertisement", data.advertisementId.toString())
    }

    companion object
    {
        // One for each run of the app.
        private val instances = WeakHashMap<Context, ImpressionsTracker>()

        @JvmStatic
        fun getInstance(): ImpressionsTracker = instances.getOrPut(MBApplication.getMainContext()) { ImpressionsTracker() }
    }
}
