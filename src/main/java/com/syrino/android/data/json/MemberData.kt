package com.syrino.android.data.json

import com.syrino.android.data.models.User
import java.io.Serializable

// A member of the network as lists and profiles show them.
class MemberData : Serializable
{
    var id: Long = -1
    var firstName: String = ""
    var lastName: String = ""
    var location: String = ""

    val name: String
        get() = "$firstName $lastName".trim()

    // Stands in for a member not picked yet (an empty avatar).
    var isPlaceholder: Boolean = false

    // A face that asks to invite someone rather than a member.
    var isInvitePlaceholder: Boolean = false

    // No member at all (no ID).
    fun isEmpty(): Boolean = id < 0

    val isCurrentUser: Boolean
        get() = id == User.current().id
}
