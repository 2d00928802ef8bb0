package com.syrino.android.data.models

import app.callbacks.switching.ConsumerDispatcher
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.data.json.EventPassData
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.MemberData
import java.io.Serializable

/**
 * An event of a space.
 */
class Event(val data: EventData) : Serializable
{
    val id: Long
        get() = data.id

    val title: String
        get() = data.title

    val startsAt: String
        get() = data.startsAt

    val creator: MemberData
        get() = data.creator

    val currentInstance: EventInstanceData
        get() = data.currentInstance

    // Whether only the event's creator sees and manages the RSVPs.
    val creatorOnlyRsvp: Boolean?
        get() = data.creatorOnlyRsvp

    // Another date of a recurring event: the event takes its date and guests, which the composite
    // shows (ConsumerDispatcher 7), then onLoaded hears.
    fun fetchInstance(composite: Any, instanceIndex: Int, onLoaded: MNConsumer<Any?>, onError: MNConsumer<CommandError>) =
        NetworkPresenter.getSpaceEventInstance(null, id, instanceIndex, MNConsumer {
            data.startsAt = it.startsAt
            data.currentInstance = it.currentInstance
            ConsumerDispatcher(composite, this, 7).accept(it.attendees)
            onLoaded.accept(this)
        }, onError)

    // Whether the member answered the invitation, and whether they still may.
    fun hasUserRsvp(): Boolean = false

    val canUserRsvp: Boolean
        get() = creatorOnlyRsvp != true

    companion object
    {
        // The event's pass came back (passes are not in the build).
        @JvmStatic
        fun processEventPass(event: Event, optionalError: MNConsumer<Any?>, userFacingError: MNConsumer<Any?>, handler: SubscriptionHandler, data: EventPassData)
        {
        }
    }
}
