/*
 * Exposes a LiveSpaceData record as a LiveSpace, reading each field on every access, with the
 * video path resolved through UrlUtil.fromServer. Two flags are derived from the attendee list:
 * for example, with maxSpeakers of 4 and four speakers, hasRemainingInvites is false.
 */
package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.data.LiveSpaceData
import com.syrino.android.models.utils.UrlUtil

class LiveSpaceImpl(private val data: LiveSpaceData) : LiveSpace
{
    override val id: Long
        get() = data.id

    override val name: String
        get() = data.name

    override val isTransmitting: Boolean
        get() = data.isTransmitting

    override val attendees: List<LiveAttendeeData>
        get() = data.attendees

    override val creatorId: Long
        get() = data.creatorId

    override val url: String
        get() = UrlUtil.fromServer(data.url)

    override val aspectRatio: Float
        get() = data.aspectRatio

    override val isPortrait: Boolean
        get() = data.isPortrait

    override val parentTag: LiveSpaceData.ParentTag
        get() = data.parentTag

    // A single non-speaker is enough; a room of speakers alone has no viewers.
    override val hasViewers: Boolean
        get() = data.attendees.any { !it.isSpeaker }

    // Each speaker holds one of the room's mic passes.
    override val hasRemainingInvites: Boolean
        get() = data.attendees.count { it.isSpeaker } < data.maxSpeakers
}
