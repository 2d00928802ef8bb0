package com.syrino.android.features.live.data

class LiveSpaceData
{
    var id: Long = -1
}
