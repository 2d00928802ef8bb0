package com.syrino.android.app.models.dimensions

import android.content.Context
import androidx.annotation.DimenRes

/**
 * A size in the app, from a dimension resource.
 */
class MNDimen(@DimenRes private val dimenRes: Int)
{
    // The size in whole pixels for the context.
    fun get(context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)
}
