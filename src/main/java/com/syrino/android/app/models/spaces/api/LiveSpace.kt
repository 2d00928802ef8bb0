package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.data.LiveSpaceData

/**
 * A live room space.
 */
interface LiveSpace : Space
{
    val attendees: List<LiveAttendeeData>

    // Whether anyone is in the room only to listen.
    val hasViewers: Boolean

    // Whether a speaker may still give out a mic pass.
    val hasRemainingInvites: Boolean

    companion object
    {
        private val known = mutableMapOf<Long, LiveSpace>()

        // One instance per space ID, so every screen shows the same room.
        @JvmStatic
        fun getOrCreate(data: LiveSpaceData): LiveSpace = known.getOrPut(data.id) { LiveSpaceImpl(data) }
    }
}
