package com.syrino.android.data.json

import java.io.Serializable

// One date of an event; index finds it among the event's dates (and pages lists after it).
class EventInstanceData : Serializable
{
    @JvmField
    var index: String = ""
}
