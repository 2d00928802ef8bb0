package com.google.android.material.shape

import android.graphics.RectF

/**
 * Stand-in for Material Components' ClampedCornerSize (from 1.5.0; the build has 1.4.0): a corner
 * size that never exceeds half the shorter side of its bounds.
 */
class ClampedCornerSize(private val target: Float) : CornerSize
{
    override fun getCornerSize(bounds: RectF): Float = minOf(target, minOf(bounds.width(), bounds.height()) / 2f)

    companion object
    {
        @JvmStatic
        fun createFromCornerSize(size: AbsoluteCornerSize): ClampedCornerSize = ClampedCornerSize(size.cornerSize)
    }
}
