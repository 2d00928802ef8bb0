package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_internal_link_small_attachment: a post's small link into the app. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentInternalLinkSmallAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentInternalLinkSmallAttachmentBinding = ComponentInternalLinkSmallAttachmentBinding(rootView)
    }
}
