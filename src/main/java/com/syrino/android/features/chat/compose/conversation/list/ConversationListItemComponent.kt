package com.syrino.android.features.chat.compose.conversation.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.chat.ConversationData

// A conversation's row in the chat list: its name; a tap opens it.
@Composable
fun ConversationListItemComponent(conversation: ConversationData, onClick: () -> Unit)
{
    Text(conversation.name, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), style = MNTheme.typography.bodyMedium)
}

@Composable
fun PreviewConversationListItemComponent()
{
    ConversationListItemComponent(ConversationData().apply { id = 1; type = "channel"; name = "Makers lounge" }) {}
}
