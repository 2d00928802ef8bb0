package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_cancel_progress: the onboarding cancel-progress bar. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentCancelProgressBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentCancelProgressBinding = ComponentCancelProgressBinding(rootView)
    }
}
