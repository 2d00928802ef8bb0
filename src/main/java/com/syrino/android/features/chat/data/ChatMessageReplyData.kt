package com.syrino.android.features.chat.data

/**
 * A reply being written to a message of a conversation.
 */
class ChatMessageReplyData(val messageId: Long)
{
    var conversationId: Long = -1
}
