package com.syrino.android.features.onboarding.internal.screens.user.questions

import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy

/**
 * In-network onboarding: the member's request waits for a host's approval, and there is nothing
 * to answer.
 */
class InternalAlertPendingApprovalOnlyFragmentModel : BaseInternalOnboardingFragmentModel()
{
    companion object
    {
        // The alert's button shows where the member's request stands.
        @JvmStatic
        fun handleAlertAction(model: InternalAlertPendingApprovalOnlyFragmentModel)
        {
            model.beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
        }
    }
}
