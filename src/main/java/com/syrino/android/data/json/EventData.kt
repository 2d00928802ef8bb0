package com.syrino.android.data.json

// An event of a space, as the server sends it. creatorOnlyRsvp is null when the event doesn't say.
class EventData
{
    var id: Long = -1
    var title: String = ""
    var creatorOnlyRsvp: Boolean? = null
    var startsAt: String = ""
    // The date of the event that a list shows.
    var currentInstance: EventInstanceData = EventInstanceData()
}
