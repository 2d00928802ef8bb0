package com.syrino.android.data.models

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

    val name: String
        get() = "$firstName $lastName".trim()
}
