package com.syrino.android.features.live.data

class LiveAttendeeData
{
    var isSpeaker: Boolean = false

    var name: String = ""
}
