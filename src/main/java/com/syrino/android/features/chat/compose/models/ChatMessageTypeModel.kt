package com.syrino.android.features.chat.compose.models

// The kinds of chat message the compose chat draws (not reached in this build).
sealed class ChatMessageTypeModel
{
    class EmojiMessage(val emoji: String) : ChatMessageTypeModel()
}
