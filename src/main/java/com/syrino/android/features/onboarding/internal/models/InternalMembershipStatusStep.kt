package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.onboarding.external.screens.status.ExternalMembershipStatusFragment

/**
 * The in-network onboarding step that shows the member's membership of the network.
 */
class InternalMembershipStatusStep
{
    fun execute()
    {
        FragmentNavigator.showFragment(ExternalMembershipStatusFragment())
    }
}
