package com.syrino.android.features.onboarding.external.screens.searchnetwork.viewmodels

import androidx.compose.runtime.mutableStateOf
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.onboarding.external.models.BaseExternalOnboardingComposeFragmentModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.ExternalNetworkSearchFragment
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel

/**
 * Onboarding's network search: the server's networks, a fetch's error, and the network picked,
 * which becomes the one to sign in to; a screen of the onboarding under way.
 */
class ExternalNetworkSearchFragmentModel : BaseExternalOnboardingComposeFragmentModel(ExternalOnboarding.navigator.currentStrategy, ExternalNetworkSearchFragment::class)
{
    val networks = DrilldownSelectionModel<Network>()

    val error = mutableStateOf<String?>(null)

    fun onNetworkSelected(network: Network)
    {
        networks.onSelectionChanged(network)
        AppSession.setIntermediateNetwork(network)
        ExternalOnboarding.navigator.beginRelaunch()
    }
}
