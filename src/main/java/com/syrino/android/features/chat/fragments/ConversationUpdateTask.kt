package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fetches the conversation's messages and shows them on the fragment (MultiCaseAction 1 launches it
 * as a suspend CoroutineScope.() -> Unit, whose runtime form this shares).
 */
class ConversationUpdateTask(val conversation: Conversation, val fragment: BaseConversationDetailFragment, val completion: Continuation<Any?>?)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = fragment.render(conversation.fetchMessageData())
}
