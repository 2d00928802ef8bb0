package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_space_link_attachment: a space link attached to a post. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentSpaceLinkAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentSpaceLinkAttachmentBinding = ComponentSpaceLinkAttachmentBinding(rootView)
    }
}
