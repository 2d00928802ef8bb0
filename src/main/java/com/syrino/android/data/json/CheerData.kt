package com.syrino.android.data.json

import com.syrino.android.data.models.User
import java.io.Serializable

// A member's cheer on a post.
class CheerData : Serializable
{
    var id: Long = -1
    var createdAt: String = ""
    var user: MemberData = MemberData()

    // Whether the signed-in member gave this cheer.
    val isCurrentUserCheer: Boolean
        get() = user.id == User.current().id
}
