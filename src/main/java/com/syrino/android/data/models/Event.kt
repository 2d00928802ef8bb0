package com.syrino.android.data.models

import com.syrino.android.data.json.EventData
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

    // Whether only the event's creator sees and manages the RSVPs.
    val creatorOnlyRsvp: Boolean?
        get() = data.creatorOnlyRsvp
}
