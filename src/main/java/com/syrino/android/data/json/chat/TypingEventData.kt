package com.syrino.android.data.json.chat

/**
 * A member typing in a conversation, as the realtime service pushes it.
 */
class TypingEventData
{
    var userId: Long = -1
}
