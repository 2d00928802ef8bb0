package com.syrino.android.features.chat.data

import com.syrino.android.data.json.chat.ChatMessageData

/**
 * A new message of a conversation, as the realtime service pushes it.
 */
class ChatMessagePayload(val message: ChatMessageData)
