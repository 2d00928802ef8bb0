package com.syrino.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

// Resource 0 means none.
fun View.resolveDrawable(@DrawableRes drawableRes: Int): Drawable? =
    if (drawableRes == 0) null else ContextCompat.getDrawable(context, drawableRes)

fun View.visible()
{
    visibility = View.VISIBLE
}
