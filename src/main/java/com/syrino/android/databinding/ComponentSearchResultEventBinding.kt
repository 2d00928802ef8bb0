/*
 * Wraps an event search result, resolving the title as CustomTextView and the info container as
 * LinearLayout during construction. bind throws if either is absent.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_event.xml.
 */
class ComponentSearchResultEventBinding private constructor(val root: View)
{
    val eventTitle: CustomTextView = ViewCompat.requireViewById(root, R.id.event_title)
    /**
     * Only the container is bound; its children are not resolved here.
     */
    val eventInfo: LinearLayout = ViewCompat.requireViewById(root, R.id.event_info)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultEventBinding = ComponentSearchResultEventBinding(root)
    }
}
