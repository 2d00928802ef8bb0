/*
 * Collects the app's event flow for a conversation fragment; emit routes each event by kind, and
 * an unknown kind throws on the first event, not at construction.
 */
package app.course.observers

import com.syrino.android.app.events.Event
import com.syrino.android.app.realtime.events.ChatMessageEvent
import com.syrino.android.app.realtime.events.ChatTypingEvent
import com.syrino.android.features.chat.fragments.LegacyFlexSpaceConversationDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the app's events for a conversation screen; kind says which: 12 the realtime service's
 * messages and typing in the conversation shown.
 */
class ConversationEventCollector(
    private val holder: LegacyFlexSpaceConversationDetailFragment,
    private val kind: Int,
) : FlowCollector<Event>
{
    override suspend fun emit(value: Event)
    {
        when (kind)
        {
            // The inner when has no else, so events of another type, or for another conversation,
            // are dropped without effect.
            12 -> when
            {
                value is ChatMessageEvent && value.conversationId == holder.conversationId ->
                {
                    holder.addMessage(value.message)
                    // Each incoming message of the shown conversation is marked read right after
                    // it is added.
                    holder.markRead()
                }
                value is ChatTypingEvent && value.conversationId == holder.conversationId -> holder.showTyping(value.user)
            }
            else -> throw IllegalArgumentException("Unknown ConversationEventCollector kind: $kind")
        }
    }
}
