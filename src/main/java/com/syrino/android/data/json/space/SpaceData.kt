package com.syrino.android.data.json.space

class SpaceData
{
    var id: Long = -1
    var name: String = ""
    // The post types the current member may create in the space.
    var permissions: List<String> = emptyList()
}
