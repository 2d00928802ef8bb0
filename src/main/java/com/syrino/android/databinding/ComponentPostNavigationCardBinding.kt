/*
 * Wraps an inflated post navigation card root with no child lookups. bind accepts any View
 * unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_post_navigation_card.xml.
 */
class ComponentPostNavigationCardBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentPostNavigationCardBinding = ComponentPostNavigationCardBinding(root)
    }
}
