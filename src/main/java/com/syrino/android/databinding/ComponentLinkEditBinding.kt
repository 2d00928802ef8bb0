/*
 * Wraps an already inflated root without resolving children. bind performs no lookups and accepts
 * any View.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_link_edit.xml.
 */
class ComponentLinkEditBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentLinkEditBinding = ComponentLinkEditBinding(rootView)
    }
}
