package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The composer's text field, which knows the @-mention being typed at the cursor.
 */
class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
{
    // The name typed after the "@" that ends at the cursor; null when the cursor is not in one.
    val queryTokenIfValid: String?
        get()
        {
            val typed = text?.toString() ?: return null
            val cursor = selectionStart
            if (cursor < 0 || cursor > typed.length) return null
            val at = typed.lastIndexOf('@', cursor - 1)
            if (at < 0) return null
            val token = typed.substring(at + 1, cursor)
            return if (token.isEmpty() || token.any { it.isWhitespace() }) null else token
        }

    // The text without the spaces around it.
    val trimmedText: String
        get() = text?.toString()?.trim().orEmpty()
}
