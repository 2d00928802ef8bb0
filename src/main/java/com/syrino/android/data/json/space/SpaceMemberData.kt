package com.syrino.android.data.json.space

/**
 * A member as a space's members directory lists them.
 */
class SpaceMemberData
{
    var id: Long = -1
    var firstName: String = ""
    var lastName: String = ""
    var city: String = ""
    var points: Int = 0

    val name: String
        get() = "$firstName $lastName".trim()
}
