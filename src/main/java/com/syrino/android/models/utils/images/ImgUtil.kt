package com.syrino.android.models.utils.images

import android.net.Uri

object ImgUtil
{
    // The image service renders the first frame of an animated image when asked for frame 1.
    // The image at url sized by the image service to width x height, fitted or cropped.
    @JvmStatic
    fun generateImagePath(url: String, width: Int, height: Int, scale: com.syrino.android.data.constants.ImageScale): String =
        Uri.parse(url).buildUpon().appendQueryParameter("w", "$width").appendQueryParameter("h", "$height").appendQueryParameter("scale", scale.key).build().toString()

    @JvmStatic
    fun generateStillImagePath(url: String): String = Uri.parse(url).buildUpon().appendQueryParameter("frame", "1").build().toString()
}
