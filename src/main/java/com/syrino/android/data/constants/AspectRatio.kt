package com.syrino.android.data.constants

// The shape an image is cut to.
enum class AspectRatio
{
    SQUARE
}
