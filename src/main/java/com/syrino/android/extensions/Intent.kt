package com.syrino.android.extensions

import android.content.Intent
import android.provider.CalendarContract
import app.async.IntentExtraSetter

object IntentUtil
{
    // The extra that says where an intent that opens the app came from.
    const val MN_SOURCE_EXTRA = "mn_source"

    // An intent that asks the calendar app to add an event (IntentExtraSetter 0 to 2).
    @JvmStatic
    fun addToCalendarIntent(title: String, description: String, location: String): Intent
    {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        IntentExtraSetter(0, intent).invoke(title)
        IntentExtraSetter(1, intent).invoke(description)
        IntentExtraSetter(2, intent).invoke(location)
        return intent
    }

    @JvmStatic
    fun removeMNSourceExtra(intent: Intent) = intent.removeExtra(MN_SOURCE_EXTRA)
}
