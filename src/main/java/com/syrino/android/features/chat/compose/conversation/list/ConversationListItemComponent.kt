package com.syrino.android.features.chat.compose.conversation.list

import androidx.compose.runtime.Composable

// The conversation list item's preview (PreviewComposableInvoker 14; the conversation list is not Compose in this build).
@Composable
fun PreviewConversationListItemComponent()
{
}
