package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_collapsible_container: a container that folds its children away. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentCollapsibleContainerBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentCollapsibleContainerBinding = ComponentCollapsibleContainerBinding(rootView)
    }
}
