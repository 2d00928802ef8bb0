package com.syrino.android.features.live.data

class LiveSpaceData
{
    var id: Long = -1

    // Who is in the room, and how many of them may speak at once.
    var attendees: List<LiveAttendeeData> = emptyList()
    var maxSpeakers: Int = 0
}
