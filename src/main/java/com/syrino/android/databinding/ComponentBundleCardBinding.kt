package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_bundle_card: a bundle's card. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentBundleCardBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentBundleCardBinding = ComponentBundleCardBinding(rootView)
    }
}
