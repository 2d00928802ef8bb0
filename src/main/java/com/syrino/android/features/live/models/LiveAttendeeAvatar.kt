/*
 * Pairs a picked attendee with an avatar update mode.
 */
package com.syrino.android.features.live.models

import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.live.components.LiveSelectableAttendeeModel

// A picked speaker's avatar.
class LiveAttendeeAvatar(val attendee: LiveSelectableAttendeeModel.AttendeeData, val mode: Avatar.UpdateTrackingMode)
{
    companion object
    {
        // Builds the avatar from data and mode, the same as calling the constructor.
        @JvmStatic
        fun create(data: LiveSelectableAttendeeModel.AttendeeData, mode: Avatar.UpdateTrackingMode, tracked: Boolean) = LiveAttendeeAvatar(data, mode)
    }
}
