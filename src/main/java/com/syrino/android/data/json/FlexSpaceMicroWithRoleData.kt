package com.syrino.android.data.json

// A space the member belongs to, with the member's role in it.
class FlexSpaceMicroWithRoleData
{
    var id: Long = -1
    var role: String = ""
}
