package com.syrino.android.models.utils

import androidx.core.text.HtmlCompat

/**
 * Text out of the server's HTML.
 */
object HtmlUtil
{
    // The text without its tags and entities.
    @JvmStatic
    fun stripHtml(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
