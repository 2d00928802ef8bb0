package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy

/**
 * A running in-network onboarding: its strategy's steps shown as screens.
 */
class InternalOnboardingFlow(val type: InternalOnboardingStrategy?)
{
    fun begin()
    {
        when (type)
        {
            InternalOnboardingStrategy.MEMBERSHIP_STATUS -> InternalMembershipStatusStep().execute()
            null -> Unit
        }
    }

    // Back to the step before this screen.
    fun goBack()
    {
        MBApplication.mainActivity.supportFragmentManager.popBackStack()
    }
}
