package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_poll_choice: one choice of a poll being written. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentPollChoiceBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentPollChoiceBinding = ComponentPollChoiceBinding(rootView)
    }
}
