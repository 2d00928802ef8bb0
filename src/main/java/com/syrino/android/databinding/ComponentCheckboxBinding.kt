package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_checkbox: a check box with its label. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentCheckboxBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentCheckboxBinding = ComponentCheckboxBinding(rootView)
    }
}
