package com.syrino.android.data.json

import java.io.Serializable

// A member's cheer on a post.
class CheerData : Serializable
{
    var id: Long = -1
    var createdAt: String = ""
    var user: MemberData = MemberData()
}
