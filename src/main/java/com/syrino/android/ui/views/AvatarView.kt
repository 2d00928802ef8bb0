/*
 * Shows a member's avatar loaded from a URL, and keeps the last address it was given so callers
 * can read it back.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.load as loadUrl

/**
 * A member's avatar.
 */
class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
{
    // The address shown; blank for none.
    var shownUrl: String = ""
        private set

    fun setAvatarUrl(url: String)
    {
        shownUrl = url
        // A blank url, such as "" or "  ", clears the image instead of loading.
        if (url.isBlank()) setImageDrawable(null) else loadUrl(url)
    }
}
