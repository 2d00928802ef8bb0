package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_poll_link_attachment: a poll link attached to a post. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentPollLinkAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentPollLinkAttachmentBinding = ComponentPollLinkAttachmentBinding(rootView)
    }
}
