package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_external_link_attachment: a post's link to a web page. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentExternalLinkAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentExternalLinkAttachmentBinding = ComponentExternalLinkAttachmentBinding(rootView)
    }
}
