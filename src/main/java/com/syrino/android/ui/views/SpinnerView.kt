/*
 * Setters return the view itself, so colour and size can be chained after construction.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color as AndroidColor
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * A loading spinner, light or dark, of a given size in dp.
 */
class SpinnerView(context: Context) : ProgressBar(context)
{
    enum class Color(val argb: Int)
    {
        LIGHT(AndroidColor.LTGRAY),
        DARK(AndroidColor.DKGRAY)
    }

    init
    {
        isIndeterminate = true
    }

    fun setColor(color: Color): SpinnerView
    {
        // valueOf builds a single-colour list, so the spinner takes that tint in every state.
        indeterminateTintList = ColorStateList.valueOf(color.argb)
        return this
    }

    fun setSize(sizeDp: Int): SpinnerView
    {
        // Converts dp to pixels by the screen density, then truncates: 25 dp at density 1.75 gives
        // 43.75, so 43 px, used for both width and height.
        val px = (sizeDp * resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.LayoutParams(px, px)
        return this
    }
}
