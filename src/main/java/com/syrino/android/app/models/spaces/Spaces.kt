package com.syrino.android.app.models.spaces

/**
 * The spaces of the current network loaded in this session, by ID.
 */
object Spaces
{
    private val loaded = mutableMapOf<Long, Any>()

    @JvmStatic
    fun onSessionInitialize() = loaded.clear()

    @JvmStatic
    fun onSessionTerminate() = loaded.clear()
}
