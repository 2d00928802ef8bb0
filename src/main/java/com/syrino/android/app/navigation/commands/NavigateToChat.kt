package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.LegacyFlexSpaceConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationErrorHandler
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment

/**
 * Opens a conversation's screen, which loads its messages. A direct message opens as the chat with
 * the other member (ConversationErrorHandler 6 makes its screen, 8 shows it). skipPaidCheck: no
 * conversation here sits behind a plan, so there is no paid check to skip.
 */
class NavigateToChat(
        val conversation: Conversation,
        val skipPaidCheck: Boolean,
        // A new screen even when this conversation is the one on screen.
        val isCreate: Boolean = false,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?,
) : NavigationCommand()
{
    override fun execute()
    {
        val shown = FragmentNavigator.getSubscriptionHandler() as? BaseConversationDetailFragment
        if (isCreate || shown?.conversationId != conversation.getId())
        {
            when (conversation.type)
            {
                ConversationType.DIRECT_MESSAGE -> ConversationErrorHandler(6).accept(conversation)
                ConversationType.GROUP_MESSAGE -> ThreadConversationDetailFragment.create(conversation).show()
                else -> LegacyFlexSpaceConversationDetailFragment.create(conversation).show()
            }
        }
        MNCallback.safeInvoke(onSuccess)
    }
}
