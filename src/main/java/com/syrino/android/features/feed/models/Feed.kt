package com.syrino.android.features.feed.models

/**
 * The feed cards of the current session, by post ID.
 */
object Feed
{
    private val cards = mutableMapOf<Long, Any>()

    @JvmStatic
    fun onSessionInitialize() = cards.clear()

    @JvmStatic
    fun onSessionTerminate() = cards.clear()
}
