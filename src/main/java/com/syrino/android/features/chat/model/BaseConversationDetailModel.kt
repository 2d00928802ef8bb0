package com.syrino.android.features.chat.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.managers.AppSession
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

/**
 * The state of a conversation screen.
 */
open class BaseConversationDetailModel(val conversation: Conversation) : ViewModel()
{
    // The other members, by name, as the composer addresses them; empty until the conversation is
    // fetched.
    val conversationId: Long
        get() = conversation.getId()

    val messageRecipient: String
        get()
        {
            val data = Conversations.findConversationById(conversation.getId()) as? ConversationData ?: return ""
            return data.members.filter { it.id != AppSession.currentUser.id }.joinToString(", ") { it.name }
        }

    class Factory(private val conversation: Conversation) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BaseConversationDetailModel(conversation) as T
    }
}
