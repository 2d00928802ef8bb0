package com.syrino.android.data.constants

/**
 * The directions a scroll can take.
 */
object ScrollDirection
{
    const val UP = 0
    const val DOWN = 1
    const val LEFT = 2
    const val RIGHT = 3

    @JvmStatic
    fun isHorizontal(direction: Int): Boolean = direction == LEFT || direction == RIGHT
}
