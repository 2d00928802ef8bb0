/*
 * Wraps an already-inflated view as the action card binding without looking up or checking any
 * child view.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_action_card.xml.
 */
class ComponentActionCardBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentActionCardBinding = ComponentActionCardBinding(root)
    }
}
