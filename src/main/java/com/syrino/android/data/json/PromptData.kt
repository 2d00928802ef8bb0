package com.syrino.android.data.json

import java.io.Serializable

/**
 * A question of the member's profile that the feed asks them to answer.
 */
class PromptData : Serializable
{
    var id: Long = -1
    var title: String = ""

    // The advertisement the prompt shows, and the app link it opens.
    var advertisementId: Long = -1
    var link: String = ""
}
