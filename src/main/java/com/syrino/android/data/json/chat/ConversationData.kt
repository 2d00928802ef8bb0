package com.syrino.android.data.json.chat

import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.space.SpaceData

class ConversationData
{
    var id: Long = -1
    // "channel", "direct_message" or "group_message".
    var type: String = ""
    var name: String = ""
    // Only when the conversation itself is fetched, oldest first.
    var messages: List<ChatMessageData> = emptyList()
    // Only when the conversation itself is fetched.
    var members: List<MemberData> = emptyList()
    // The space a channel belongs to, when fetched itself; null for others.
    var space: SpaceData? = null
    // Whether the member muted it, and whether another member wrote since they last read it.
    var muted: Boolean = false
    var unread: Boolean = false
}
