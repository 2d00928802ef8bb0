package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_internal_link_attachment: a post's link into the app. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentInternalLinkAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentInternalLinkAttachmentBinding = ComponentInternalLinkAttachmentBinding(rootView)
    }
}
