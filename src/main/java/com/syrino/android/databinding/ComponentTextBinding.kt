/*
 * Wraps an inflated component_text root with no child lookups. bind accepts any View unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_text.xml.
 */
class ComponentTextBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentTextBinding = ComponentTextBinding(rootView)
    }
}
