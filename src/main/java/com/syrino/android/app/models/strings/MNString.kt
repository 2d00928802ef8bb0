package com.syrino.android.app.models.strings

import android.content.Context
import androidx.annotation.StringRes
import com.syrino.android.contexts.MBApplication

/**
 * Text to show in the app.
 */
class MNString private constructor(val text: String)
{
    // The text in the given context's language.
    fun get(context: Context): String = text

    fun withUpperCase(): MNString = MNString(text.uppercase())

    // The text, so an MNString fills a format argument.
    override fun toString(): String = text

    companion object
    {
        // No text: nothing to show.
        @JvmField
        val EMPTY = MNString("")

        @JvmStatic
        fun fromString(text: String): MNString = MNString(text)

        // A plural string resource for the count, the count filled in.
        @JvmStatic
        fun fromPluralStringRes(id: Int, count: Int): MNString =
            MNString(MBApplication.getMainContext().resources.getQuantityString(id, count, count))

        // A string resource with its format arguments filled in.
        @JvmStatic
        fun fromStringRes(@StringRes id: Int, vararg args: Any): MNString =
            MNString(MBApplication.getMainContext().getString(id, *args))
    }
}
