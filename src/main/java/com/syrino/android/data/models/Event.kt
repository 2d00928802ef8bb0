package com.syrino.android.data.models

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

    // Another instance of a recurring event (not served by this build's server).
    fun fetchInstance(composite: Any, instanceIndex: Int, onLoaded: com.syrino.android.app.callbacks.MNConsumer<Any?>,
                      onError: com.syrino.android.app.callbacks.MNConsumer<com.syrino.android.app.network.CommandError>) =
        onError.accept(com.syrino.android.app.network.CommandError(501, "Not available"))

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
