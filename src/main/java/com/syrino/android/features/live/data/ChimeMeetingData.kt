package com.syrino.android.features.live.data

/**
 * A live room's meeting on the video service, as the server gives it to join.
 */
class ChimeMeetingData
{
    var meetingId: String = ""
}
