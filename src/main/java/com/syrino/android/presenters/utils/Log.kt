package com.syrino.android.presenters.utils

import timber.log.Timber

/**
 * Faults worth a report. No server endpoint for them is named anywhere, so they go to the log,
 * tagged with their label.
 */
object Log
{
    enum class Label
    {
        UNEXPECTED_FAULT,
        DEPRECATED_DEEPLINK_ENCOUNTERED,
        UNABLE_TO_CALCULATE_CALL_TO_ACTION_BUTTONS
    }

    @JvmStatic
    fun toServer(label: Label, message: String)
    {
        Timber.tag(label.name).e(message)
    }
}
