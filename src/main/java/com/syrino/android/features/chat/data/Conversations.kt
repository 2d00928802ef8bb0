package com.syrino.android.features.chat.data

/**
 * The conversations of the current session, by ID.
 */
object Conversations
{
    private val loaded = mutableMapOf<Long, Any>()

    @JvmStatic
    fun clear() = loaded.clear()
}
