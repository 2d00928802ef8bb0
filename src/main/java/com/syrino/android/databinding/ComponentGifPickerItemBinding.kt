package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_gif_picker_item: one GIF of the GIF picker. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentGifPickerItemBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentGifPickerItemBinding = ComponentGifPickerItemBinding(rootView)
    }
}
