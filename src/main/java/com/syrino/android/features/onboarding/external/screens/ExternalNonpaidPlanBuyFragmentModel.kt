package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/**
 * Onboarding's choice of a free plan; once the network is refreshed it goes on by another strategy.
 */
class ExternalNonpaidPlanBuyFragmentModel
{
    fun beginStrategy(strategy: ExternalOnboardingStrategy) = ExternalOnboarding.navigator.beginStrategy(strategy)

    // The network could not be refreshed after the purchase: the error shows and the screen goes on.
    fun handleRefreshError(error: CommandError, fragment: MBFragment, action: MNAction)
    {
        DialogUtil.showError(error)
        action.run()
    }
}
