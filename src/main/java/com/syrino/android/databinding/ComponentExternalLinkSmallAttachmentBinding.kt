package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_external_link_small_attachment: a post's small link to a web page. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentExternalLinkSmallAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentExternalLinkSmallAttachmentBinding = ComponentExternalLinkSmallAttachmentBinding(rootView)
    }
}
