/*
 * Formats dates for the member: a long date in the device's first locale, or a span relative to
 * now at minute granularity.
 */
package com.syrino.android.app.time

import android.content.Context
import android.text.format.DateUtils
import com.syrino.android.app.time.format.TimeFormat
import java.text.DateFormat
import java.util.Date

/**
 * Writes times for the member to read.
 */
object TimeWizard
{
    @JvmStatic
    fun formatSmart(date: Date, format: TimeFormat.Smart, context: Context): String = when (format)
    {
        // Because the when is exhaustive over the sealed class, a new Smart subclass won't compile
        // until it has a branch here.
        TimeFormat.Smart.LongDate -> DateFormat.getDateInstance(DateFormat.LONG, context.resources.configuration.locales[0]).format(date)
    }

    // Relative to now ("5 minutes ago").
    @JvmStatic
    fun formatRelative(date: Date, now: Long = System.currentTimeMillis(), context: Context): String =
        DateUtils.getRelativeTimeSpanString(date.time, now, DateUtils.MINUTE_IN_MILLIS).toString()
}
