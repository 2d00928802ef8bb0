package com.syrino.android.presenters.utils

/**
 * Small number helpers.
 */
object MathUtil
{
    // The value kept within min..max; NaN stays NaN.
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = Math.max(min, Math.min(max, value))
}
