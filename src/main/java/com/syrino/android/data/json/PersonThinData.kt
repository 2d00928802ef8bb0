package com.syrino.android.data.json

import java.io.Serializable

// A member as lists show them.
class PersonThinData : Serializable
{
    var id: Long = -1
    var avatarUrl: String = ""
}
