package com.syrino.android.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.google.android.material.imageview.ShapeableImageView
import coil.load as loadUrl

// Loads the image at url; a blank url clears it.
fun ShapeableImageView.load(url: String)
{
    if (url.isBlank()) setImageDrawable(null) else loadUrl(url)
}

// Loads the image at url, the placeholder shown until it comes.
fun ShapeableImageView.load(url: String, placeholder: Drawable)
{
    loadUrl(url) { placeholder(placeholder) }
}

// Paints the background with a #RRGGBB colour; a blank or unreadable one leaves it as it is.
fun ShapeableImageView.setBackgroundColor(color: String)
{
    runCatching { Color.parseColor(color) }.onSuccess { setBackgroundColor(it) }
}
