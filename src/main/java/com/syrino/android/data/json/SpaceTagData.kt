package com.syrino.android.data.json

// The space a post is in, with the space's theme.
class SpaceTagData
{
    var id: Long = -1
    var name: String = ""
    var theme: ThemeData = ThemeData()
}
