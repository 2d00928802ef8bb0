package com.syrino.android.data.json

// A space the member belongs to, with the member's role in it, its name, avatar and color (#RRGGBB, or empty).
class FlexSpaceMicroWithRoleData
{
    var id: Long = -1
    var role: String = ""
    var name: String = ""
    var avatarUrl: String = ""
    var color: String = ""
}
