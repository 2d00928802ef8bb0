/*
 * Wraps an inflated poll percentage root without resolving children, so bind does no lookups and
 * accepts any View.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_poll_percentage_layout.xml.
 */
class ComponentPollPercentageLayoutBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentPollPercentageLayoutBinding = ComponentPollPercentageLayoutBinding(rootView)
    }
}
