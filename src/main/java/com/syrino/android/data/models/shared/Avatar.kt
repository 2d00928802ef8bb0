package com.syrino.android.data.models.shared

/**
 * A member's picture as the app shows it.
 */
class Avatar
{
    // Which status changes of the member the shown avatar follows.
    enum class UpdateTrackingMode
    {
        NONE,
        ALL_STATUS
    }
}
