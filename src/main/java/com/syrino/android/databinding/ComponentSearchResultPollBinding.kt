/*
 * Wraps a poll search result, with the title as CustomTextView and the space as BadgeView. Both
 * are resolved during construction, so a missing one makes bind throw.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_poll.xml.
 */
class ComponentSearchResultPollBinding private constructor(val root: View)
{
    val pollTitle: CustomTextView = ViewCompat.requireViewById(root, R.id.poll_title)
    /**
     * Another view type under this ID throws ClassCastException.
     */
    val pollSpace: BadgeView = ViewCompat.requireViewById(root, R.id.poll_space)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultPollBinding = ComponentSearchResultPollBinding(root)
    }
}
