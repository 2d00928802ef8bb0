package com.syrino.android.features.chat.data

/**
 * The kinds of chat, by the server's key.
 */
enum class ConversationType(val key: String)
{
    CHANNEL("channel"),
    DIRECT_MESSAGE("direct_message"),
    GROUP_MESSAGE("group_message");

    companion object
    {
        @JvmStatic
        fun from(key: String): ConversationType? = values().firstOrNull { it.key == key }
    }
}
