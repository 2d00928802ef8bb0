package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_video_attachment: a post's attached video. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentVideoAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentVideoAttachmentBinding = ComponentVideoAttachmentBinding(rootView)
    }
}
