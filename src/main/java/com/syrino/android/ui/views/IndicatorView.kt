/*
 * A text view that marks a tab with either a bullet or a number. The size, style and colour-style
 * setters only store their ints, which callers can read back but not assign directly.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A small indicator over a tab: a bullet or a count, in a size and colour styles.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
{
    /**
     * Private setters, so these change only through the set methods below.
     */
    var innerColorStyle = 0
        private set
    var outerColorStyle = 0
        private set
    var size = 0
        private set
    var style = 0
        private set

    fun setInnerColorStyle(style: Int)
    {
        innerColorStyle = style
    }

    fun setOuterColorStyle(style: Int)
    {
        outerColorStyle = style
    }

    fun setSize(size: Int)
    {
        this.size = size
    }

    fun setStyle(style: Int)
    {
        this.style = style
    }

    fun setBullet()
    {
        text = "•"
    }

    /**
     * Shows the count as plain digits, so 120 reads "120"; no cap or abbreviation is applied.
     */
    fun setCount(count: Int)
    {
        text = count.toString()
    }
}
