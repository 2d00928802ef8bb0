package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.Space
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The spaces of the current network loaded in this session, by ID.
 */
object Spaces
{
    private val loaded = mutableMapOf<Long, Space>()

    // The space shown now (not reached in this build).
    @JvmStatic
    val space = MutableStateFlow<Space?>(null)

    @JvmStatic
    fun cache(space: Space)
    {
        loaded[space.id] = space
    }

    @JvmStatic
    fun get(id: Long): Space? = loaded[id]

    @JvmStatic
    fun onSessionInitialize() = loaded.clear()

    @JvmStatic
    fun onSessionTerminate() = loaded.clear()
}
