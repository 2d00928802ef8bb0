package com.syrino.android.data.models.shared

import com.syrino.android.data.models.Person

/**
 * A member's picture as the app shows it.
 */
class Avatar
{
    // The member the avatar shows, when it is a member's.
    var person: Person? = null

    // Which status changes of the member the shown avatar follows.
    enum class UpdateTrackingMode
    {
        NONE,
        ALL_STATUS
    }
}
