package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_signed_in_as.xml.
 */
class ComponentSignedInAsBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSignedInAsBinding = ComponentSignedInAsBinding(root)
    }
}
