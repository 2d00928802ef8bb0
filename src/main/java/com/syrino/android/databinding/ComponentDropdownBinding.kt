package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_dropdown: a choice among options. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentDropdownBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentDropdownBinding = ComponentDropdownBinding(rootView)
    }
}
