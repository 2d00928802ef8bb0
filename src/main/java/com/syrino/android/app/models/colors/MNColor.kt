package com.syrino.android.app.models.colors

import androidx.annotation.ColorInt

/**
 * A color to paint a part of the app with.
 */
class MNColor(@ColorInt val argb: Int)
{
    companion object
    {
        // The grey shown until the real color is known.
        @JvmField
        val placeholder = MNColor(0xFFE0E0E0.toInt())

        @JvmField
        val grey_3 = MNColor(0xFF9E9E9E.toInt())

        @JvmField
        val semantic_placeholder = placeholder

        // No color set.
        @JvmField
        val EMPTY = MNColor(0)
    }
}
