package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_link: a link. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentLinkBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentLinkBinding = ComponentLinkBinding(rootView)
    }
}
