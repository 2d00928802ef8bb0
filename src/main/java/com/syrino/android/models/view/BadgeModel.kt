package com.syrino.android.models.view

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.BadgeSize

/**
 * A small rounded label: its text and kind.
 */
class BadgeModel(val text: MNString, val kind: String)
{
    companion object
    {
        // The filter badge above a list, naming the filter that applies.
        @JvmStatic
        fun createBasicUnifiedFilter(text: MNString): BadgeModel = BadgeModel(text, "unified_filter")

        // The "Live" badge on a live room; this plain badge draws its text only, whatever the size
        // and flags.
        @JvmStatic
        fun createLiveBadge(size: BadgeSize, showIcon: Boolean, filled: Boolean): BadgeModel =
            BadgeModel(MNString.fromStringRes(R.string.live_badge), "live")
    }
}
