package com.syrino.android.data.json.space

class NetworkData
{
    var id: Long = -1
    var name: String = ""
    var isSso: Boolean = false
}
