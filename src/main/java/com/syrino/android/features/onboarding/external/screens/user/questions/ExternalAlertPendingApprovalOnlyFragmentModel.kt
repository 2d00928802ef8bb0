package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/**
 * Onboarding: the member's request to join waits for a host's approval, and there is nothing to
 * answer.
 */
class ExternalAlertPendingApprovalOnlyFragmentModel
{
    companion object
    {
        // The alert's button shows where the member's request stands.
        @JvmStatic
        fun handleAlertAction(model: ExternalAlertPendingApprovalOnlyFragmentModel)
        {
            ExternalOnboarding.navigator.beginMembershipStatus()
        }
    }
}
