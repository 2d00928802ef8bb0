package com.syrino.android.data.json

import java.io.Serializable

/**
 * A question of the member's profile that the feed asks them to answer.
 */
class PromptData : Serializable
{
    var id: Long = -1
    var title: String = ""
}
