package com.syrino.android.features.drawer.pages

import androidx.compose.runtime.Composable
import app.compose.wrappers.ComposeContentLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.callbacks.dispatch.ActionConsumer
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import app.ui.focus.DeferredClickHandler
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.R
import com.syrino.android.app.models.spaces.features.api.Discovery
import com.syrino.android.app.models.spaces.features.api.Event
import com.syrino.android.app.models.spaces.features.api.Feed
import com.syrino.android.app.models.spaces.features.api.MemberList
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.drawer.DrawerHostFragment
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureState
import com.syrino.android.features.flexspaces.data.FlexSpaceTinyData
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The navigation drawer, DrawerHostFragment's page: it loads the network's spaces and their new
 * activity, and opens the one tapped.
 */
class NavigationDrawerFragment : MBFragment()
{
    private val drawerState = NavigationDrawerState.current()
    private val viewModel = NavigationDrawerViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent(ComposeContentLambda(drawerState, 0, 22) as @Composable () -> Unit) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // A space runs the drawer's command for it (DeferredClickHandler 5).
        drawerState.openSpace = { item ->
            (parentFragment as DrawerHostFragment).close()
            DeferredClickHandler(viewModel, FlexSpaceTinyData(item.id), 5, item).invoke()
        }
        // A feature runs the drawer's command for it on the network itself (ActionDispatcher 15, 17 to 19).
        drawerState.openFeature = { feature ->
            val id = Network.current().id
            when (feature.key)
            {
                "discovery" -> ActionDispatcher(viewModel, object : Discovery { override val parentId = id }, 15)
                "events" -> ActionDispatcher(viewModel, object : Event { override val parentId = id }, 17)
                "feed" -> ActionDispatcher(viewModel, object : Feed { override val parentId = id }, 18)
                else -> ActionDispatcher(viewModel, object : MemberList { override val parentId = id }, 19)
            }.invoke()
        }
        // A collection's "more" creates a space in it (ActionDispatcher 13), a link shows (14); a
        // member's row opens the network's about, the settings, its admin or a broadcast as caster.
        drawerState.openCollection = {
            (parentFragment as DrawerHostFragment).close()
            ActionDispatcher(viewModel, FlexSpaceCollection(it.id, it.name), it.id)()
        }
        drawerState.openLink = { ActionDispatcher(viewModel, it, 14)() }
        drawerState.openMemberItem = { case ->
            (parentFragment as DrawerHostFragment).close()
            if (case == 27) LiveBroadcastActivity.startForCaster(requireActivity())
            else UrlUtil.handleUrl("syrino://spaces/${Network.current().id}/" + mapOf(24 to "about", 25 to "app-settings", 26 to "admin")[case])
        }
        // A command's effect is taken once (ActionDispatcher 16); what it opened is shown, so the
        // drawer closes. A custom link opens in the app, or in the browser when no route knows it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.filterNotNull().collect {
                (it as? SideEffect.ShowCustomLink)?.let { link -> UrlUtil.handleUrl(link.url) }
                ActionDispatcher(null, viewModel, 16)()
                (parentFragment as DrawerHostFragment).close()
            }
        }
        NetworkPresenter.getNavigation(this, Network.current().id,
            { navigation ->
                drawerState.collections = navigation.collections
                drawerState.links = navigation.links
                drawerState.isHost = AppSession.currentUser.isHost()
                // The features the app has a name for, none selected (the drawer opens over the main screen).
                drawerState.features = navigation.features.mapNotNull { key ->
                    FEATURE_NAMES[key]?.let { GlobalFeatureState(key, getString(it), false) }
                }
                // Then the spaces' new activity, which the "more activity" pill points to.
                NetworkPresenter.getIndicators(this, Network.current().id, ActionConsumer(11, MNAction {
                    drawerState.activeSpaceIds = drawerState.spaces.filter { IndicatorsRepository.hasActivity(it.id) }.map { it.id }.toSet()
                }), MNConsumer { Timber.w(it) })
            },
            { drawerState.error = it.message })
    }

    companion object
    {
        private val FEATURE_NAMES = mapOf("feed" to R.string.drawer_feature_feed, "discovery" to R.string.drawer_feature_discovery,
            "events" to R.string.drawer_feature_events, "members" to R.string.drawer_feature_members)
    }
}
