/*
 * Wraps the search initial-state header, resolving its title and text during construction. A
 * missing ID throws IllegalArgumentException out of bind.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_search_initial_state_header.xml.
 */
class ComponentSearchInitialStateHeaderBinding private constructor(val root: View)
{
    val searchInitialTitle: TextView = ViewCompat.requireViewById(root, R.id.search_initial_title)
    /**
     * A matching ID on a view that is not a TextView fails with ClassCastException.
     */
    val searchInitialText: TextView = ViewCompat.requireViewById(root, R.id.search_initial_text)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchInitialStateHeaderBinding = ComponentSearchInitialStateHeaderBinding(root)
    }
}
