package com.syrino.android.features.profile.components

import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters

// The weeks of a streak calendar, the last ending at endDate's week; weeks run Monday to Sunday.
class StreakCalendarModel(val endDate: ZonedDateTime, val weekCount: Int)
{
    companion object
    {
        @JvmStatic
        fun startOfWeek(model: StreakCalendarModel, date: ZonedDateTime): ZonedDateTime = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

        @JvmStatic
        fun endOfWeek(model: StreakCalendarModel, date: ZonedDateTime): ZonedDateTime = date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
    }
}
