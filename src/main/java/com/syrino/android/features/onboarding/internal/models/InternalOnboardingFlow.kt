package com.syrino.android.features.onboarding.internal.models

import callbacks.DispatchingConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepModel

/**
 * A running in-network onboarding: its strategy's steps shown as screens.
 */
class InternalOnboardingFlow(val type: InternalOnboardingStrategy?)
{
    fun begin()
    {
        when (type)
        {
            InternalOnboardingStrategy.MEMBERSHIP_STATUS -> DispatchingConsumer(InternalMembershipStatusStep(), 26).accept(InternalMembershipStatusStepModel())
            null -> Unit
        }
    }

    // Back to the step before this screen.
    fun goBack()
    {
        MBApplication.mainActivity.supportFragmentManager.popBackStack()
    }
}
