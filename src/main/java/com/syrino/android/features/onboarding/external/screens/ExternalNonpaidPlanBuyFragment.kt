package com.syrino.android.features.onboarding.external.screens

import app.callbacks.switching.CallbackDispatcher
import app.dispatch.DispatchCallback
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragment

/**
 * Joining a plan that costs nothing from a plan link, once signed in: as inside the network, then
 * the refreshed network goes on to the membership check (an error shows first).
 */
class ExternalNonpaidPlanBuyFragment : InternalNonpaidPlanBuyFragment()
{
    private val externalModel = ExternalNonpaidPlanBuyFragmentModel()

    override fun refreshNetwork() =
        NetworkPresenter.getNetwork(this, Network.current().id, true, CallbackDispatcher(externalModel, 27), MNConsumer { e ->
            DispatchCallback(4, externalModel, MNAction { externalModel.beginStrategy(ExternalOnboardingStrategy.MEMBERSHIP_STATUS) }, e, this).accept(e)
        })
}
