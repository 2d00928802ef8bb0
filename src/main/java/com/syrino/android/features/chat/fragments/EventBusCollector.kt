/*
 * Suspends while collecting every event from the fragment's event bus into a conversation
 * collector bound to this fragment.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.extensions.eventBus
import app.course.observers.ConversationEventCollector

suspend fun EventBusCollector(holder: LegacyFlexSpaceConversationDetailFragment): Unit {
  holder.eventBus.subscribe().collect(ConversationEventCollector(holder, 12))
}
