package com.syrino.android.features.chat.data

import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ConversationData
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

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
        isMuted = data.muted
        this.goToMessage = goToMessage
    }

    // Whether the member muted this conversation.
    var isMuted: Boolean = false

    fun getId(): Long = id

    fun getMessageId(): Long? = messageId

    // Fetches the conversation with its messages and members (at the message a link names) and keeps
    // it in Conversations; a failed fetch throws its CommandError.
    suspend fun fetchMessageData(): ConversationData = suspendCancellableCoroutine { continuation ->
        NetworkPresenter.getConversation(null, id, goToMessage?.messageId, goToMessage?.replyToId,
                                         MNConsumer { Conversations.save(it); continuation.resume(it) },
                                         MNConsumer { continuation.resumeWithException(it) })
    }

    companion object
    {
        // No conversation: what a screen given none holds.
        @JvmStatic
        fun empty(): Conversation = Conversation(-1, null)

        // Ties a reply to the conversation it is written in.
        fun applyTo(reply: ChatMessageReplyData, conversation: Conversation): ChatMessageReplyData =
            reply.apply { conversationId = conversation.getId() }

        // The pushed events of a conversation: each gives the id it concerns.
        fun applyRemovalEvent(conversation: Conversation, event: ChatRemovedData): Long = event.id

        fun handleTypingEvent(conversation: Conversation, event: TypingEventData): Long = event.userId

        fun handleMessageEvent(conversation: Conversation, payload: ChatMessagePayload): Long = payload.message.id
    }

    // A message of the conversation by its id, and the message it replies to (ids as links carry them).
    class GoToMessageData(val messageId: String?, val replyToId: String?) : Serializable

    // Where the conversation's unsent draft is kept.
    val draftRepositoryKey: String get() = "conversation:$id"
}
