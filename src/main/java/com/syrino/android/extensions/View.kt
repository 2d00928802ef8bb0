package com.syrino.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

// Resource 0 means none.
fun View.resolveDrawable(@DrawableRes drawableRes: Int): Drawable? =
    if (drawableRes == 0) null else ContextCompat.getDrawable(context, drawableRes)

fun View.visible()
{
    visibility = View.VISIBLE
}

// Adds a line of text to the end of a list.
fun LinearLayout.addText(text: CharSequence): TextView =
    TextView(context).also {
        it.text = text
        it.setPadding(0, 12, 0, 12)
        addView(it)
    }
