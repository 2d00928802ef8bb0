package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel

/**
 * Joining a plan that costs nothing, from inside the network.
 */
class InternalNonpaidPlanBuyFragmentModel : BaseInternalOnboardingFragmentModel()
{
    // The network could not be refreshed after the purchase: the error shows and the screen goes on.
    fun handleRefreshError(error: CommandError, fragment: MBFragment, action: MNAction)
    {
        DialogUtil.showError(error)
        action.run()
    }
}
