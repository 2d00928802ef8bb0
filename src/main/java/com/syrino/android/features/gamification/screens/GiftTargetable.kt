package com.syrino.android.features.gamification.screens

import com.syrino.android.data.constants.TargetableType

// What a gift points at: a post, a comment (with its post) or a chat, or nothing.
class GiftTargetable(
    val targetableType: TargetableType = TargetableType.NONE,
    val post: GiftTargetPost? = null,
    val comment: GiftTargetComment? = null,
    val chat: Any? = null,
)

class GiftTargetPost(val id: Long)

class GiftTargetComment(val id: Long, val postId: Long)
