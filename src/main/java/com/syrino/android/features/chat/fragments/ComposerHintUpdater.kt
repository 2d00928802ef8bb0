/*
 * Waits for the conversation's message data to be fetched, then sets the composer bar hint to the
 * multi-recipient string built from the view model's recipient.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.content.shared.ComposerBarModel

suspend fun ComposerHintUpdater(holder: ThreadConversationDetailFragment): Unit {
  // Runs first, so the hint is only changed after the fetch returns.
  holder.conversation.fetchMessageData()
  val model: ComposerBarModel = holder.composer.model
  model.hintText = MNString.fromStringRes(
      R.string.message_conversation_composer_hint_text_multi_recipient,
      holder.viewModel.messageRecipient
  )
  model.markDirty()
}
