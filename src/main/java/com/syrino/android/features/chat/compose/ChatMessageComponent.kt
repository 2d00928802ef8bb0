/*
 * Declares composables for a chat message's parts, and one MutableInteractionSource shared at file
 * level.
 */
package com.syrino.android.features.chat.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel

// The compose chat's message parts (not reached in this build).
@JvmField
val interactionSource = MutableInteractionSource()

@Composable
fun EmojiMessage(message: ChatMessageTypeModel.EmojiMessage, onClick: () -> Unit)
{
}

/**
 * Takes the concrete scope, while ChatMessageScopeBody accepts any ChatMessageScope.
 */
@Composable
fun ChatMessageScopeContent(scope: ChatMessageScopeImpl)
{
}

@Composable
fun ChatMessageScopeBody(scope: ChatMessageScope)
{
}
