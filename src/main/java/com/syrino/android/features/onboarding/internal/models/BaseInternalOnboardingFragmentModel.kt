package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy

/**
 * The state of an in-network onboarding screen and the flow it is a step of.
 */
open class BaseInternalOnboardingFragmentModel
{
    var strategy = InternalOnboardingFlow(null)
        private set

    fun beginStrategy(type: InternalOnboardingStrategy)
    {
        strategy = InternalOnboardingFlow(type)
        strategy.begin()
    }
}
