package com.syrino.android.features.cheers.models

// A member who cheered a post.
class CheerData
{
    var userId: Long = -1
    var name: String = ""
    var avatarUrl: String = ""
}
