/*
 * Wraps a given view as the button binding without looking up or checking any child view.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_button.xml.
 */
class ComponentButtonBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentButtonBinding = ComponentButtonBinding(root)
    }
}
