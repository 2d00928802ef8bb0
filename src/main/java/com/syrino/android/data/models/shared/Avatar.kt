package com.syrino.android.data.models.shared

import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.Person

/**
 * A member's picture as the app shows it.
 */
class Avatar(val personId: Long = -1, val name: String = "")
{
    // The member the avatar shows, when it is a member's.
    var person: Person? = null

    companion object
    {
        @JvmStatic
        fun createForPerson(member: MemberData): Avatar = Avatar(member.id, member.name)
    }

    // Which status changes of the member the shown avatar follows.
    enum class UpdateTrackingMode
    {
        NONE,
        ALL_STATUS
    }
}
