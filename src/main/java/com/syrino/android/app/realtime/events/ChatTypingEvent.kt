package com.syrino.android.app.realtime.events

import com.syrino.android.app.events.Event
import com.syrino.android.data.json.MemberData

/**
 * Another member is typing in a conversation.
 */
class ChatTypingEvent(val conversationId: Long, val user: MemberData) : Event
