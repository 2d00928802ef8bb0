package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_badge_list: a row of badges. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentBadgeListBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentBadgeListBinding = ComponentBadgeListBinding(rootView)
    }
}
