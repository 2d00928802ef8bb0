package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.app.managers.App
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.features.onboarding.external.models.BaseExternalOnboardingComponentFragmentModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/**
 * Onboarding: the member's request to join waits for a host's approval. Going forward checks the
 * membership again (the network opens once approved, as when a host decides in realtime); another
 * strategy leaves this screen.
 */
class ExternalAlertPendingApprovalFragmentModel(val handler: SubscriptionHandler) : BaseExternalOnboardingComponentFragmentModel()
{
    override fun onInviteRequestAccepted(data: InviteRequestUpdateData) = goForward()

    override fun onInviteRequestRejected() = goForward()

    fun goForward()
    {
        App.checkMembership(handler)
    }

    fun beginStrategy(strategy: ExternalOnboardingStrategy)
    {
        ExternalOnboarding.navigator.beginStrategy(strategy)
    }
}
