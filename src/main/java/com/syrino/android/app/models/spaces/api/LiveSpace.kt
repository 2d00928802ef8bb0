package com.syrino.android.app.models.spaces.api

import app.async.SwitchConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.data.LiveSpaceData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A live room space.
 */
interface LiveSpace : Space
{
    val name: String

    // Whether the room is on the air now.
    val isTransmitting: Boolean

    val attendees: List<LiveAttendeeData>

    // Whether anyone is in the room only to listen.
    val hasViewers: Boolean

    // Whether a speaker may still give out a mic pass.
    val hasRemainingInvites: Boolean

    // The member who opened the room.
    val creatorId: Long

    // The room's video, its width over its height, and the space it is in.
    val url: String
    val aspectRatio: Float
    val isPortrait: Boolean
    val parentTag: LiveSpaceData.ParentTag

    companion object
    {
        // One instance per space ID (the one in Spaces), so every screen shows the same room.
        @JvmStatic
        fun getOrCreate(data: LiveSpaceData): LiveSpace = Spaces.get(data.id) as? LiveSpace ?: LiveSpaceImpl(data).also(Spaces::cache)

        // Loads the room again from the server, whether known or not: a new room (SwitchConsumer 9)
        // takes the known one's place in Spaces (10).
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun forceFetch(handler: SubscriptionHandler?,
                       spaceId: Long,
                       onSuccess: MNConsumer<in LiveSpace>,
                       onError: MNConsumer<in CommandError>) =
            NetworkPresenter.getLiveSpace(handler, spaceId, SwitchConsumer(9, SwitchConsumer(10, onSuccess as MNConsumer<Any?>)), onError)
    }
}
