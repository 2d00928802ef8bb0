package com.syrino.android.features.onboarding.external.models

/**
 * The onboarding step that shows why the member can't use the network yet.
 */
class ExternalMembershipStatusStep
{
    fun execute()
    {
        ExternalOnboarding.navigator.beginMembershipStatus()
    }
}
