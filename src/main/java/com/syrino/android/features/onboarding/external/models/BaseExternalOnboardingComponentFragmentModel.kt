package com.syrino.android.features.onboarding.external.models

import com.syrino.android.data.json.user.InviteRequestUpdateData

/**
 * An external onboarding screen that waits for the member's request to join to be decided.
 */
open class BaseExternalOnboardingComponentFragmentModel
{
    open fun onInviteRequestAccepted(data: InviteRequestUpdateData) = Unit

    open fun onInviteRequestRejected() = Unit
}
