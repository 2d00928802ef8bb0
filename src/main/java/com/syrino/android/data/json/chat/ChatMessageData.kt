package com.syrino.android.data.json.chat

import com.syrino.android.data.json.MemberData

class ChatMessageData
{
    var id: Long = -1
    var body: String = ""
    var user: MemberData = MemberData()
    // The file attached to the message (its address on the server), or null.
    var attachmentUrl: String? = null
}
