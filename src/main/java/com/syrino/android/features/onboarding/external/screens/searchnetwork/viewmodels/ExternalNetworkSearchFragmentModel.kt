package com.syrino.android.features.onboarding.external.screens.searchnetwork.viewmodels

import com.syrino.android.app.models.spaces.api.Network

// The network picked in the onboarding network search (not reached in this build).
class ExternalNetworkSearchFragmentModel
{
    var selectedNetwork: Network? = null

    fun onNetworkSelected(network: Network)
    {
        selectedNetwork = network
    }
}
