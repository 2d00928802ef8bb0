/*
 * Runs event bus collection each time the fragment reaches STARTED and cancels it when the
 * fragment drops below that state.
 */
package com.syrino.android.features.chat.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun RepeatOnStartedCollector(holder: LegacyFlexSpaceConversationDetailFragment): Unit {
  holder.repeatOnLifecycle(Lifecycle.State.STARTED) { EventBusCollector(holder) }
}
