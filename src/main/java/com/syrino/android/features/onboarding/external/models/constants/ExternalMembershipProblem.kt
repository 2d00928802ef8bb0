package com.syrino.android.features.onboarding.external.models.constants

/**
 * What keeps a signed-in member from using the network.
 */
enum class ExternalMembershipProblem
{
    NONE,
    NEEDS_TO_DIRECT_JOIN_NETWORK,
    NEEDS_TO_CONFIRM_NAME,
    MEMBERSHIP_PENDING,
    MEMBERSHIP_REMOVED
}
