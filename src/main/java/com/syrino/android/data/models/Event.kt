package com.syrino.android.data.models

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
}
