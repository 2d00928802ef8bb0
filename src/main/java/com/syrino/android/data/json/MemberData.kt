package com.syrino.android.data.json

import com.syrino.android.data.models.User
import java.io.Serializable

// A member of the network as lists and profiles show them.
class MemberData : Serializable
{
    var id: Long = -1
    var firstName: String = ""
    var lastName: String = ""

    val name: String
        get() = "$firstName $lastName".trim()

    // Stands in for a member not picked yet (an empty avatar).
    var isPlaceholder: Boolean = false

    val isCurrentUser: Boolean
        get() = id == User.current().id
}
