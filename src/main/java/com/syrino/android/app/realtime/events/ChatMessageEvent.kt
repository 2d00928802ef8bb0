package com.syrino.android.app.realtime.events

import com.syrino.android.app.events.Event
import com.syrino.android.data.json.chat.ChatMessageData

/**
 * A message another member sent to a conversation, as the realtime service pushed it.
 */
class ChatMessageEvent(val conversationId: Long, val message: ChatMessageData) : Event
