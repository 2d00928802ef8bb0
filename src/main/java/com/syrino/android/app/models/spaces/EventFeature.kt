package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import java.time.LocalDate

/**
 * The events part of a space: whether it has events the member hasn't looked at, and whether one
 * of the member's events is on today. The flags live for the session, by space.
 */
class EventFeature(val space: OwnableSpace)
{
    val hasNewEvents: Boolean
        get() = space.id in spacesWithNewEvents

    val hasLiveEvents: Boolean
        get() = space.id in spacesWithLiveEvents

    fun markNewEvents()
    {
        spacesWithNewEvents.add(space.id)
    }

    fun clearNewEvents(refresh: Boolean)
    {
        spacesWithNewEvents.remove(space.id)
    }

    // Asks the server for the member's events and notes whether one starts today.
    fun checkForLiveEvents()
    {
        val today = LocalDate.now().toString()
        NetworkPresenter.getMemberEvents(null, User.current().id, { events ->
            if (events.items.any { it.startsAt.startsWith(today) }) spacesWithLiveEvents.add(space.id)
            else spacesWithLiveEvents.remove(space.id)
        }, MNConsumer {})
    }

    companion object
    {
        private val spacesWithNewEvents = mutableSetOf<Long>()
        private val spacesWithLiveEvents = mutableSetOf<Long>()
    }
}
