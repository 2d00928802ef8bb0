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

        // Text colors for dark and light backgrounds.
        @JvmField
        val white = 0xFFFFFFFF.toInt()
        @JvmField
        val textInvertedColor = 0xFF000000.toInt()

        @JvmField
        val semantic_placeholder = placeholder

        // No color set.
        @JvmField
        val EMPTY = MNColor(0)

        @JvmField
        val grey_3 = MNColor(0xFF5F6368.toInt())

        @JvmField
        val textSecondaryColor = MNColor(0xFF5F6368.toInt())

        @JvmField
        val surfaceColor = MNColor(0xFFF5F5F5.toInt())
    }
}
