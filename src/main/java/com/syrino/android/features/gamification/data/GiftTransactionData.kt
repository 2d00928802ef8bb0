package com.syrino.android.features.gamification.data

import com.syrino.android.data.json.MemberData
import java.io.Serializable

// A gift one member sent another, with its points and note.
class GiftTransactionData : Serializable
{
    var id: Long = -1
    var gift: String = ""
    var points: Int = 0
    var message: String = ""
    var sender: MemberData = MemberData()
    // The post the gift was given for, if any.
    var postId: Long? = null
}
