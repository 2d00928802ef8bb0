package com.syrino.android.features.profile.screens

import androidx.appcompat.app.AlertDialog
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.Event

/**
 * A tap on an event's card (kind 2: a mini card of a list): shows the event, its title and when
 * it starts.
 */
class EventClickConsumer(val event: Event, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(obj: Any?)
    {
        val activity = MBApplication.mainActivity
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.member_event_details, event.title, event.startsAt))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
