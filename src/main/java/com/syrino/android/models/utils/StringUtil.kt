package com.syrino.android.models.utils

object StringUtil
{
    // Longer than max: the first max characters and an ellipsis.
    @JvmStatic
    fun truncateTextWithEllipsis(text: String, max: Int): String = if (text.length <= max) text else text.take(max) + "…"
}
