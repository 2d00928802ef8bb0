/*
 * Wraps the hot/cold poll view, resolving poll_hot and then poll_cold during construction. If
 * either is missing, bind throws IllegalArgumentException.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_poll_hot_cold.xml.
 */
class ComponentPollHotColdBinding private constructor(val root: View)
{
    /**
     * A view with this ID but another type fails with ClassCastException on assignment.
     */
    val pollHot: TextView = ViewCompat.requireViewById(root, R.id.poll_hot)
    val pollCold: TextView = ViewCompat.requireViewById(root, R.id.poll_cold)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentPollHotColdBinding = ComponentPollHotColdBinding(root)
    }
}
