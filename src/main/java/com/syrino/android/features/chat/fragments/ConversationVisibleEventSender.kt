/*
 * Sends a visibility-changed event carrying true to the fragment's event bus, suspending until the
 * send returns.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.extensions.eventBus
import com.syrino.android.features.flexspaces.api.FlexSpaceConversationVisibilityChangedEvent

suspend fun ConversationVisibleEventSender(holder: LegacyFlexSpaceConversationDetailFragment): Unit {
  holder.eventBus.send(FlexSpaceConversationVisibilityChangedEvent(true))
}
