package com.syrino.android.extensions

import android.net.Uri

inline fun String.doIfNotBlank(block: (String) -> Unit)
{
    if (isNotBlank()) block(this)
}

// GIF images are the animated ones.
fun String.isAnimatedImage(): Boolean = Uri.parse(this).path.orEmpty().endsWith(".gif", ignoreCase = true)
