package com.syrino.android.features.chat.data

import com.syrino.android.data.json.chat.ConversationData
import java.io.Serializable

/**
 * A conversation, or one message of it in a list: messageId is null until the server has given the
 * message its id.
 */
class Conversation(private val id: Long, private val messageId: Long?) : Serializable
{
    // The kind of chat; null when the server's type is unknown to the app.
    var type: ConversationType? = null
        private set

    // The message to open the conversation at, when a link names one.
    var goToMessage: GoToMessageData? = null
        private set

    constructor(data: ConversationData, goToMessage: GoToMessageData?) : this(data.id, null)
    {
        type = ConversationType.from(data.type)
        this.goToMessage = goToMessage
    }

    fun getId(): Long = id

    fun getMessageId(): Long? = messageId

    // A message of the conversation by its id, and the message it replies to (ids as links carry them).
    class GoToMessageData(val messageId: String?, val replyToId: String?) : Serializable
}
