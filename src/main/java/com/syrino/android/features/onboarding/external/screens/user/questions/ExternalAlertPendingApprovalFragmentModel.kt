package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.app.managers.App
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/**
 * Onboarding: the member's request to join waits for a host's approval. Going forward checks the
 * membership again (the network opens once approved); another strategy leaves this screen.
 */
class ExternalAlertPendingApprovalFragmentModel(val handler: SubscriptionHandler)
{
    fun goForward()
    {
        App.checkMembership(handler)
    }

    fun beginStrategy(strategy: ExternalOnboardingStrategy)
    {
        ExternalOnboarding.navigator.beginStrategy(strategy)
    }
}
