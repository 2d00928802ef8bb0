package com.syrino.android.features.live.data

class LiveAttendeeData
{
    var id: Long = -1
    var isSpeaker: Boolean = false
}
