package com.syrino.android.features.live.data

class LiveSpaceData
{
    var id: Long = -1
    var name: String = ""
    // Whether the room's hosts are broadcasting now.
    var isTransmitting: Boolean = false

    // Who is in the room, and how many of them may speak at once.
    var attendees: List<LiveAttendeeData> = emptyList()
    var maxSpeakers: Int = 0
    var creatorId: Long = -1
}
