package com.syrino.android.data.json

import java.io.Serializable

// A member of the network as lists and profiles show them.
class MemberData : Serializable
{
    var id: Long = -1
    var firstName: String = ""
    var lastName: String = ""

    val name: String
        get() = "$firstName $lastName".trim()
}
