package com.syrino.android.app.time

/**
 * A way of writing a date and time.
 */
interface DateTimeFormat
{
    val pattern: String

    // Formats that do not change with the locale.
    enum class Fixed(override val pattern: String) : DateTimeFormat
    {
        ISO_8601("yyyy-MM-dd'T'HH:mm:ssXXX");
    }
}
