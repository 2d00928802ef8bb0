package com.syrino.android.extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Paints views in a colour resource.
 */
object ColorPainter
{
    // Tints the view's background in the colour; a view with none gets the plain colour.
    @JvmStatic
    fun paintBackground(view: View, @ColorRes colorRes: Int)
    {
        val color = ContextCompat.getColor(view.context, colorRes)
        val background = view.background
        if (background == null) view.setBackgroundColor(color) else background.mutate().setTint(color)
    }
}
