package com.syrino.android.features.chat.fragments

import app.callbacks.dispatch.ActionConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.data.Conversations
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Mutes the conversation shown, or unmutes a muted one, from its title bar (MultiCaseAction 2); a
 * refusal (ActionConsumer 12) leaves it as it was.
 */
class ComposerBarCallback(val fragment: BaseConversationDetailFragment, val completion: Continuation<Any?>?)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val conversation = fragment.conversation!!
        val muted = !conversation.isMuted
        NetworkPresenter.muteConversation(fragment, fragment.conversationId, muted, MNAction {
            conversation.isMuted = muted
            Conversations[fragment.conversationId]?.muted = muted
            fragment.showMuteItem()
        }, ActionConsumer(12, MNAction { }))
    }
}
