package com.syrino.android.app.time.format

/**
 * How TimeWizard writes a time.
 */
sealed class TimeFormat
{
    sealed class Smart : TimeFormat()
    {
        // The date in the locale's long form ("December 16, 2026").
        object LongDate : Smart()
    }
}
