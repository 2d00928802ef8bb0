package com.syrino.android.features.chat.fragments

import com.syrino.android.app.events.Event
import com.syrino.android.app.messages.Message
import com.syrino.android.extensions.eventBus
import app.course.observers.ConversationEventCollector

suspend fun EventBusCollector(holder: LegacyFlexSpaceConversationDetailFragment): Unit {
  val bus: Message.Bus<Event> = holder.eventBus
  val collector: ConversationEventCollector = ConversationEventCollector(holder, 12)
  // Suspends until the subscription flow ends or the calling coroutine is cancelled, passing each
  // event on.
  bus.subscribe().collect(collector)
}
