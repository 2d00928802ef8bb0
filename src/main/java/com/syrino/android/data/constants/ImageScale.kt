package com.syrino.android.data.constants

// How the image service fits an image to the size asked for.
enum class ImageScale(val key: String)
{
    FIT("fit"),
    CROP("crop")
}
