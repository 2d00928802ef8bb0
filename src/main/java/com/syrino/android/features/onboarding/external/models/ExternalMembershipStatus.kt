package com.syrino.android.features.onboarding.external.models

import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem

/**
 * What stands between the member and the network, as the last membership check found it.
 */
class ExternalMembershipStatus
{
    var problem: ExternalMembershipProblem = ExternalMembershipProblem.NONE
        private set

    // Reads the member's membership of the current network: none, not yet approved, removed, or a
    // name still to confirm.
    fun diagnose(user: User): ExternalMembershipProblem
    {
        problem = when
        {
            user.membershipStatus.isEmpty() -> ExternalMembershipProblem.NEEDS_TO_DIRECT_JOIN_NETWORK
            user.membershipStatus == "pending" -> ExternalMembershipProblem.MEMBERSHIP_PENDING
            user.membershipStatus == "removed" -> ExternalMembershipProblem.MEMBERSHIP_REMOVED
            user.firstName.isBlank() -> ExternalMembershipProblem.NEEDS_TO_CONFIRM_NAME
            else -> ExternalMembershipProblem.NONE
        }
        return problem
    }

    fun clear()
    {
        problem = ExternalMembershipProblem.NONE
    }
}
