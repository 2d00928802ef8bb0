package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_progress_bar: a progress bar. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentProgressBarBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentProgressBarBinding = ComponentProgressBarBinding(rootView)
    }
}
