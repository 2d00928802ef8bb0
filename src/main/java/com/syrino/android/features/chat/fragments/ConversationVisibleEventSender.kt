package com.syrino.android.features.chat.fragments

import com.syrino.android.app.events.Event
import com.syrino.android.app.messages.Message
import com.syrino.android.extensions.eventBus
import com.syrino.android.features.flexspaces.api.FlexSpaceConversationVisibilityChangedEvent

suspend fun ConversationVisibleEventSender(holder: LegacyFlexSpaceConversationDetailFragment): Unit {
  val bus: Message.Bus<Event> = holder.eventBus
  // Counterpart of the hidden sender: true tells bus subscribers the conversation is now visible.
  val event: FlexSpaceConversationVisibilityChangedEvent = FlexSpaceConversationVisibilityChangedEvent(true)
  bus.send(event)
}
