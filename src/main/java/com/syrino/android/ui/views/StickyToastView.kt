/*
 * Lays out a title, an icon and a spinner in a LinearLayout's default horizontal row, in that
 * order. The icon and spinner start GONE and are shown only through their own setters.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A badge that floats over a list: a title, an icon on its right or a spinner.
 */
class StickyToastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
{
    private val title = TextView(context)
    private val icon = ImageView(context).apply { visibility = View.GONE }
    private val spinner = ProgressBar(context).apply { visibility = View.GONE }

    // The badge's colour style (0 the default).
    var style = 0
        private set

    init
    {
        // The order of these calls sets the order in the row: the title comes first, then the icon
        // and the spinner after it.
        addView(title)
        addView(icon)
        addView(spinner)
    }

    fun setStyle(style: Int)
    {
        this.style = style
    }

    fun setTitle(text: String)
    {
        title.text = text
    }

    fun setRightIcon(@DrawableRes res: Int)
    {
        icon.setImageResource(res)
        icon.visibility = View.VISIBLE
    }

    fun clearRightIcon()
    {
        // The drawable is cleared as well as hidden, so the hidden view no longer holds the image.
        icon.setImageDrawable(null)
        icon.visibility = View.GONE
    }

    fun toggleSpinner(show: Boolean)
    {
        // GONE rather than INVISIBLE, so a hidden spinner takes no room in the row.
        spinner.visibility = if (show) View.VISIBLE else View.GONE
    }
}
