package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.app.managers.App
import com.syrino.android.contexts.MBApplication

/**
 * The in-network onboarding step that shows the member's membership of the network: the
 * membership check lands a member whom nothing keeps out in the network, and shows anyone else
 * what keeps them out.
 */
class InternalMembershipStatusStep
{
    fun execute()
    {
        App.checkMembership(MBApplication.mainActivity)
    }
}
