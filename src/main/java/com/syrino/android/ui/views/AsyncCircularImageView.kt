package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.load as loadUrl

/**
 * A member's round avatar image.
 */
class AsyncCircularImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
{
    // Loads the image at url; none clears it.
    fun load(url: String?)
    {
        if (url == null) setImageDrawable(null) else loadUrl(url)
    }
}
