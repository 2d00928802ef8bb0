package com.syrino.android.features.live.data

class LiveSpaceData
{
    var id: Long = -1
    var name: String = ""
    // Whether the room's hosts are broadcasting now.
    var isTransmitting: Boolean = false
}
