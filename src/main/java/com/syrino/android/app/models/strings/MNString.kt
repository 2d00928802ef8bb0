package com.syrino.android.app.models.strings

/**
 * Text to show in the app.
 */
class MNString private constructor(val text: String)
{
    companion object
    {
        @JvmStatic
        fun fromString(text: String): MNString = MNString(text)
    }
}
