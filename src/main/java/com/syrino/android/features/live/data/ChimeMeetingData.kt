package com.syrino.android.features.live.data

/**
 * A live room's meeting on the video service, as the server gives it to join; a room just started
 * comes with its id and name.
 */
class ChimeMeetingData
{
    var meetingId: String = ""
    var liveSpaceId: Long = -1
    var name: String = ""
}
