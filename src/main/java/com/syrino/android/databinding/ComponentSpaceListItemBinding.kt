package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_space_list_item: a space to move a post to. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentSpaceListItemBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentSpaceListItemBinding = ComponentSpaceListItemBinding(rootView)
    }
}
