package com.syrino.android.features.onboarding.external.screens.searchnetwork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooter
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboardingFlow
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.NetworkSearchScreen
import com.syrino.android.features.onboarding.external.screens.signin.ExternalSignInFragment
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Onboarding: finding the network to join. The server's networks are listed; picking one makes it
 * the network to sign in to. The footer goes back, or on with the network picked before.
 */
class NetworkSearchFragment : MBFragment()
{
    val model = DrilldownSelectionModel<Network>()
    private val error = mutableStateOf<String?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val selected = model.selectedItem.value
                Column(Modifier.fillMaxSize()) {
                    LazyColumn(content = DispatchingLambda(model, 27) as LazyListScope.() -> Unit)
                    error.value?.let { Text(it) }
                    Box(Modifier.weight(1f)) {
                        NetworkSearchScreen(model) { network -> pick(network) }
                    }
                    ExternalOnboardingFooter(ExternalOnboardingFooterModel(
                        true, selected != null, false, false, R.string.onboarding_footer_next,
                        { ExternalOnboardingFlow(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT).goBack() },
                        { selected?.let { pick(it) } }))
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        NetworkPresenter.searchNetworks(this, "", MNConsumer { result ->
            model.setItems(result.items.map { Network.from(it) })
        }, MNConsumer { error.value = it.message })
    }

    // The picked network becomes the one to sign in to.
    fun pick(network: Network)
    {
        model.onSelectionChanged(network)
        AppSession.setIntermediateNetwork(network)
        FragmentNavigator.showRootFragment(ExternalSignInFragment())
    }
}
