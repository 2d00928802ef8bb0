package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_image_box: an image in a box. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentImageBoxBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentImageBoxBinding = ComponentImageBoxBinding(rootView)
    }
}
