package com.syrino.android.data.json.chat

/**
 * A message removed from a conversation, as the realtime service pushes it.
 */
class ChatRemovedData
{
    var id: Long = -1
}
