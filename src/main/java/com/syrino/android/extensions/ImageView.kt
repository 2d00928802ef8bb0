package com.syrino.android.extensions

import android.graphics.Color
import com.google.android.material.imageview.ShapeableImageView
import coil.load as loadUrl

// Loads the image at url; a blank url clears it.
fun ShapeableImageView.load(url: String)
{
    if (url.isBlank()) setImageDrawable(null) else loadUrl(url)
}

// Paints the background with a #RRGGBB colour; a blank or unreadable one leaves it as it is.
fun ShapeableImageView.setBackgroundColor(color: String)
{
    runCatching { Color.parseColor(color) }.onSuccess { setBackgroundColor(it) }
}
