package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.features.live.data.LiveSpaceData

/**
 * A live room space.
 */
interface LiveSpace : Space
{
    companion object
    {
        private val known = mutableMapOf<Long, LiveSpace>()

        // One instance per space ID, so every screen shows the same room.
        @JvmStatic
        fun getOrCreate(data: LiveSpaceData): LiveSpace = known.getOrPut(data.id) { LiveSpaceImpl(data) }
    }
}
