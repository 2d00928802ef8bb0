/*
 * Renders a chat list row as a column: the conversation's name, then a line joining whichever
 * unread and muted marks apply. A preview feeds it sample data.
 */
package com.syrino.android.features.chat.compose.conversation.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.chat.ConversationData

// A conversation's row in the chat list: its name and whether it is unread or muted; a tap opens
// it, a long press offers its options.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationListItemComponent(conversation: ConversationData, onLongClick: () -> Unit = {}, onClick: () -> Unit)
{
    // combinedClickable needs the ExperimentalFoundationApi opt-in. Padding comes after the click
    // modifier, so the padded area also takes taps.
    Column(Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(vertical = 12.dp))
    {
        Text(conversation.name, style = MNTheme.typography.bodyMedium)
        // takeIf gives null when its flag is off, and listOfNotNull drops it. With both flags set,
        // two marks are joined by " · ". With one flag set, that mark shows alone with no
        // separator.
        val marks = listOfNotNull(stringResource(R.string.conversation_unread).takeIf { conversation.unread },
                                  stringResource(R.string.conversation_muted).takeIf { conversation.muted })
        // With neither flag set, no second line is drawn.
        if (marks.isNotEmpty()) Text(marks.joinToString(" · "), style = MNTheme.typography.labelSmall)
    }
}

@Composable
fun PreviewConversationListItemComponent()
{
    // The trailing lambda is onClick, and onLongClick keeps its empty default.
    ConversationListItemComponent(ConversationData().apply { id = 1; type = "channel"; name = "Makers lounge" }) {}
}
