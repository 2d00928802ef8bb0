package com.syrino.android.features.events.screens

import androidx.fragment.app.DialogFragment

/**
 * Asks before an event is deleted (not reached in this build).
 */
class EventDeletePopup : DialogFragment()
{
    var eventCardLazy: Lazy<Any?> = lazy { null }
}
