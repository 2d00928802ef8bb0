package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_image: an image. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentImageBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentImageBinding = ComponentImageBinding(rootView)
    }
}
