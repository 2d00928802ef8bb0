package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonalLinkData
import java.io.Serializable

/**
 * A member as their profile shows them: name, intro, badge, where they are, and whether the
 * current member follows them.
 */
class Person : Serializable
{
    var id: Long = -1
    var firstName: String = ""
    var lastName: String = ""
    var introduction: String = ""
    var badge: String = ""
    var location: String = ""
    var city: String = ""
    var points: Int = 0
    var following: Boolean = false
    // Whether the current member blocked them.
    var blocked: Boolean = false
    // Their people graph: the members they share a space with.
    var people: List<MemberData> = emptyList()
    var personalLinksList: List<PersonalLinkData> = emptyList()

    val name: String
        get() = "$firstName $lastName".trim()
}
