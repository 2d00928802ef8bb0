package com.syrino.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat

// Resource 0 means none.
fun View.resolveDrawable(@DrawableRes drawableRes: Int): Drawable? =
    if (drawableRes == 0) null else ContextCompat.getDrawable(context, drawableRes)

fun View.visible()
{
    visibility = View.VISIBLE
}

// Shown, or gone.
fun View.visible(visible: Boolean)
{
    visibility = if (visible) View.VISIBLE else View.GONE
}

// Adds a line of text to the end of a list.
fun LinearLayout.addText(text: CharSequence): TextView =
    TextView(context).also {
        it.text = text
        it.setPadding(0, 12, 0, 12)
        addView(it)
    }

// A dimension resource in whole pixels.
fun View.resolveDimen(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

// Sets the given sides' padding in pixels, keeping the others.
fun View.alterPadding(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bot: Int = paddingBottom) =
    setPadding(left, top, right, bot)

// Sets the given sides' padding from dimension resources, keeping the others.
fun View.alterPaddingRes(@DimenRes left: Int? = null, @DimenRes top: Int? = null, @DimenRes right: Int? = null, @DimenRes bot: Int? = null) =
    alterPadding(left?.let { resolveDimen(it) } ?: paddingLeft,
                 top?.let { resolveDimen(it) } ?: paddingTop,
                 right?.let { resolveDimen(it) } ?: paddingRight,
                 bot?.let { resolveDimen(it) } ?: paddingBottom)

fun View.gone()
{
    visibility = View.GONE
}

// An integer resource.
fun View.resolveInteger(@IntegerRes integerRes: Int): Int = resources.getInteger(integerRes)

// A color resource as an ARGB int.
fun View.resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun View.setLayoutParamsHeight(height: Int)
{
    layoutParams = layoutParams?.apply { this.height = height }
}

// Tints the view's background in the colour resource.
fun View.paintBackground(@ColorRes colorRes: Int) = ColorPainter.paintBackground(this, colorRes)
