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

    companion object
    {
        @JvmField
        val EMPTY = MNString("")

        @JvmStatic
        fun fromString(text: String): MNString = MNString(text)

        // A string resource with its format arguments filled in.
        @JvmStatic
        fun fromStringRes(@StringRes id: Int, vararg args: Any): MNString =
            MNString(MBApplication.getMainContext().getString(id, *args))
    }
}
