package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_file_attachment: a post's attached file. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentFileAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentFileAttachmentBinding = ComponentFileAttachmentBinding(rootView)
    }
}
