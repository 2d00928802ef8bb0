package com.syrino.android.data.models

import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.EventInstanceData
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

    val currentInstance: EventInstanceData
        get() = data.currentInstance

    // Whether only the event's creator sees and manages the RSVPs.
    val creatorOnlyRsvp: Boolean?
        get() = data.creatorOnlyRsvp
}
