package com.syrino.android.features.chat.data

/**
 * A conversation, or one message of it in a list: messageId is null until the server has given the
 * message its id.
 */
class Conversation(private val id: Long, private val messageId: Long?)
{
    fun getId(): Long = id

    fun getMessageId(): Long? = messageId
}
