package com.syrino.android.app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes times for storage and the server.
 */
object TimeKeeper
{
    @JvmStatic
    fun formatDate(format: DateTimeFormat, date: Date): String? = SimpleDateFormat(format.pattern, Locale.US).format(date)
}
