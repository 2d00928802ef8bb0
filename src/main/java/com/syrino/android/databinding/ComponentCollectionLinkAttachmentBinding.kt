package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_collection_link_attachment: a post's link to a collection. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentCollectionLinkAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentCollectionLinkAttachmentBinding = ComponentCollectionLinkAttachmentBinding(rootView)
    }
}
