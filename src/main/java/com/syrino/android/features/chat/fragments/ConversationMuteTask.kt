/*
 * Flips a listed conversation's mute state on the server and, once it agrees, records the new
 * state in the shared Conversations store and redraws the list.
 */
package com.syrino.android.features.chat.fragments

import app.callbacks.dispatch.ActionConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Mutes a conversation of the list, or unmutes a muted one; a refusal (ActionConsumer 12) leaves it
 * as it was.
 */
class ConversationMuteTask(val fragment: ConversationListFragment, val conversation: Conversation, val completion: Continuation<Any?>?)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // The requested state is the opposite of the conversation's current flag: false asks to
        // mute, true asks to unmute.
        val muted = !conversation.isMuted
        NetworkPresenter.muteConversation(fragment, conversation.getId(), muted, MNAction {
            // The safe call skips the update when the id is no longer in the store; render still
            // runs and draws what the store holds.
            Conversations[conversation.getId()]?.muted = muted
            fragment.render()
        }, ActionConsumer(12, MNAction { fragment.render() }))
    }
}
