package com.syrino.android.models.utils.images

import android.net.Uri

object ImgUtil
{
    // The image service renders the first frame of an animated image when asked for frame 1.
    @JvmStatic
    fun generateStillImagePath(url: String): String = Uri.parse(url).buildUpon().appendQueryParameter("frame", "1").build().toString()
}
