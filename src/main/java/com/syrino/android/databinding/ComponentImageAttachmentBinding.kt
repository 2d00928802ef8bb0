package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_image_attachment: a post's attached image. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentImageAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentImageAttachmentBinding = ComponentImageAttachmentBinding(rootView)
    }
}
