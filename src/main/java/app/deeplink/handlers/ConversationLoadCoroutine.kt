/*
 * Starts loading the conversation a deep link points at, passing the link's space id and its
 * message and reply-to ids to Conversations.getOrFetch along with the subscription handler.
 */
package app.deeplink.handlers

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

class ConversationLoadCoroutine(
    val context: DeepLinkContext,
    val skipPaidCheck: Boolean,
) {
    suspend fun load() {
        Conversations.getOrFetch(
            FragmentNavigator.getSubscriptionHandler(),
            context.spaceId,
            Conversation.GoToMessageData(context.messageIdParam, context.replyToIdParam),
            DeepLinkLaunchHandler(context, skipPaidCheck),
            DeepLinkErrorConsumer(context, 6)
        )
    }
}
