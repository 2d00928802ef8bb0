package com.syrino.android.data.json

import java.io.Serializable

// A member's cheer on a post.
class CheerData : Serializable
{
    var user: MemberData = MemberData()
}
