package com.syrino.android.features.live.data

import java.io.Serializable

class LiveSpaceData : Serializable
{
    var id: Long = -1
    var name: String = ""
    // Whether the room's hosts are broadcasting now.
    var isTransmitting: Boolean = false

    // Who is in the room, and how many of them may speak at once.
    var attendees: List<LiveAttendeeData> = emptyList()
    var maxSpeakers: Int = 0
    var creatorId: Long = -1

    // The room's video: its address and shape; and the space it is in, by its tag's avatar.
    var url: String = ""
    var aspectRatio: Float = 1f
    var isPortrait: Boolean = false
    var parentTag: ParentTag = ParentTag()

    class ParentTag : Serializable
    {
        var avatarUrl: String = ""
    }
}
