package com.syrino.android.data.json.user

/**
 * An update of the member's request to join, as the realtime service pushes it.
 */
class InviteRequestUpdateData
{
    // "approved", "paid_host_approved" or "rejected".
    var status: String? = null

    // The member was approved as a host of a paid plan.
    val isPaidHostApproval: Boolean
        get() = status == "paid_host_approved"
}
