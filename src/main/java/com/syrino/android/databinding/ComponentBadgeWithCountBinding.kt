package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_badge_with_count: a badge with a count. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentBadgeWithCountBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentBadgeWithCountBinding = ComponentBadgeWithCountBinding(rootView)
    }
}
