package com.syrino.android.data.json.chat

class ConversationData
{
    var id: Long = -1
}
