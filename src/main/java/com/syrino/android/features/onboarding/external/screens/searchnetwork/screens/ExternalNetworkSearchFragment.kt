/*
 * Shows the server's networks in a Compose view. onViewCreated starts the search and fills either
 * the view model's DrilldownSelectionModel or its error state, and Body reads that state on each
 * composition. The footer is told whether a network is selected. Its next action hands that
 * network to onNetworkSelected, which makes it the intermediate network and relaunches onboarding.
 */
package com.syrino.android.features.onboarding.external.screens.searchnetwork.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.callbacks.SwitchedFunction0
import app.compose.lambdas.ScreenContentLambda
import app.compose.wrappers.ComposeContentLambda
import app.profile.edit.ProfileEditFunctionReference
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.screens.searchnetwork.viewmodels.ExternalNetworkSearchFragmentModel
import com.syrino.android.features.profile.screens.ProfileScreenLambda
import com.syrino.android.ui.fragments.compose.BaseExternalOnboardingComposeFragment

/**
 * Onboarding: finding the network to join, drawn by ScreenContentLambda 25 in the onboarding theme
 * (ProfileScreenLambda 15). The footer (ComposeContentLambda 14) goes back (SwitchedFunction0 25),
 * or on with the network picked before.
 */
class ExternalNetworkSearchFragment : BaseExternalOnboardingComposeFragment()
{
    val viewModel = ExternalNetworkSearchFragmentModel()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The unchecked casts treat these lambda objects as composable functions. An object
            // that does not implement the function type fails the cast at runtime. The body is
            // built first and wrapped by ProfileScreenLambda.
            val body = ScreenContentLambda(this@ExternalNetworkSearchFragment, PaddingValues(0.dp), 0, 25) as @Composable () -> Unit
            setContent(ProfileScreenLambda(this@ExternalNetworkSearchFragment, body, 0, 15) as @Composable () -> Unit)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The search runs with an empty query each time the view is created. Every result item is
        // turned into a Network before the list is replaced, and a failure's message goes into
        // error.
        NetworkPresenter.searchNetworks(this, "", MNConsumer { result ->
            viewModel.networks.setItems(result.items.map { Network.from(it) })
        }, MNConsumer { viewModel.error.value = it.message })
    }

    // The list's header (DispatchingLambda 27), a fetch's error, the networks (each picked through
    // ProfileEditFunctionReference 10) and the footer.
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Body(padding: PaddingValues)
    {
        // Read once per composition, so the footer's flag and its next action see the same
        // selection. With no selection, the next action does nothing.
        val selected = viewModel.networks.selectedItem.value
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The header list comes from DispatchingLambda case 27 over the same networks model.
            LazyColumn(content = DispatchingLambda(viewModel.networks, 27) as LazyListScope.() -> Unit)
            // error stays null until a fetch fails, so no text row appears before then.
            viewModel.error.value?.let { Text(it) }
            // The weight gives the network list whatever height is left between the error text and
            // the footer.
            Box(Modifier.weight(1f)) {
                (ScreenContentLambda(viewModel.networks, ProfileEditFunctionReference(viewModel, 10), 0, 26) as @Composable () -> Unit)()
            }
            (ComposeContentLambda(ExternalOnboardingFooterModel(
                true, selected != null, false, false, R.string.onboarding_footer_next,
                SwitchedFunction0(viewModel, 25) as () -> Unit,
                { selected?.let(viewModel::onNetworkSelected) }), 0, 14) as @Composable () -> Unit)()
        }
    }
}
