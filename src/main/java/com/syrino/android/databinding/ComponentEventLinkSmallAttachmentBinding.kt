package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_event_link_small_attachment: a post's small link to an event. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentEventLinkSmallAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentEventLinkSmallAttachmentBinding = ComponentEventLinkSmallAttachmentBinding(rootView)
    }
}
