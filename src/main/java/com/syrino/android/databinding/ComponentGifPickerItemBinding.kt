package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.imageview.ShapeableImageView
import com.syrino.android.R

/**
 * The views of component_gif_picker_item: one GIF of the GIF picker and its title.
 */
class ComponentGifPickerItemBinding private constructor(val root: View)
{
    val gifImage: ShapeableImageView = ViewCompat.requireViewById(root, R.id.gif_image)
    val gifTitle: TextView = ViewCompat.requireViewById(root, R.id.gif_title)

    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentGifPickerItemBinding = ComponentGifPickerItemBinding(rootView)
    }
}
