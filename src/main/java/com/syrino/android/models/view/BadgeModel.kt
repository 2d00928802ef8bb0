package com.syrino.android.models.view

import com.syrino.android.app.models.strings.MNString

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
    }
}
