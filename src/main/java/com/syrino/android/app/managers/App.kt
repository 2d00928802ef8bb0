package com.syrino.android.app.managers

import androidx.appcompat.app.AlertDialog
import app.async.BootResultConsumer
import app.async.prefetchFeed
import app.navigation.landing.PlaceholderLaunchLambda
import app.navigation.landing.ResultActionConsumer
import app.navigation.landing.StickyRestoreAction
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.User
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.models.Feed
import kotlinx.coroutines.launch
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.events.Event
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber

/**
 * The app's start: configuration and the app update check, then the stored session or onboarding, then the membership check
 * and the main screen.
 */
object App
{
    @JvmStatic
    fun boot(handler: SubscriptionHandler)
    {
        AppConfig.fetchConfig(handler, MNConsumer { result ->
            if (result is CommandError)
            {
                beginTerminalFailure(result.message)
                return@MNConsumer
            }
            AppConfig.checkForAppUpdate(MNConsumer {
                AppSession.initialize(AppConfig.getPrimaryNetwork())
                if (AppSession.currentState == 1)
                {
                    AppSession.restore(handler, MNConsumer {
                        if (it.isSuccess) checkMembership(handler) else ExternalOnboarding.navigator.beginNetworkSignIn()
                    })
                }
                else
                {
                    ExternalOnboarding.navigator.beginNetworkSignIn()
                }
            })
        })
    }

    // Launches the app core when the member may use the network; otherwise onboarding shows what
    // stands in the way.
    @JvmStatic
    fun checkMembership(handler: SubscriptionHandler)
    {
        val gate = BootResultConsumer(1, MNConsumer { Timber.d("Boot finished: $it") })
        // The network as the member sees it (what they may create there) first, then the member.
        AppSession.currentNetwork.refresh(handler, {
            NetworkPresenter.getCurrentUser(
                handler,
                { BootResultConsumer(3, gate).accept(AppSession.membershipStatus.diagnose(it)) },
                BootResultConsumer(4, gate))
        }, BootResultConsumer(4, gate))
    }

    // Reloads the session: the network and the member as the flags say, then with diagnose the
    // membership check. The callback hears true only when onboarding took over.
    @JvmStatic
    fun refresh(handler: SubscriptionHandler,
                callback: MNConsumer<Any?>,
                showError: Boolean,
                refreshNetwork: Boolean,
                refreshUser: Boolean,
                diagnose: Boolean)
    {
        val onResult = MNConsumer<AppSessionResult> { result ->
            when
            {
                !result.isSuccess ->
                {
                    if (showError) DialogUtil.showError(result.originalError)
                    BootResultConsumer(8, callback).accept(result.originalError)
                }
                diagnose -> BootResultConsumer(7, callback).accept(AppSession.membershipStatus.diagnose(AppSession.currentUser))
                else -> BootResultConsumer(6, callback).accept(result)
            }
        }
        when
        {
            refreshUser -> AppSession.refresh(handler, refreshNetwork, onResult)
            refreshNetwork -> AppSession.refreshNetwork(onResult, handler)
            else -> onResult.accept(AppSessionResult.success())
        }
    }

    @JvmStatic
    fun launchAppCore(isInitialLaunch: Boolean)
    {
        Timber.d("Launching App Core (initial launch: $isInitialLaunch)")
        val activity = MBApplication.mainActivity
        val fragment = MainContainerFragment()
        FragmentNavigator.showRootFragment(fragment)
        // A link that opened the app is handled once the landing is open, so it shows over it; with
        // none, a link the member followed on the web before is asked for.
        val landed = MNAction {
            if (!activity.handlePendingLink()) DeepLinkManager.fetchDeferredLink(MNConsumer<Any> { Timber.d("Deferred link handled: $it") })
        }
        // At the initial launch the member's custom landing space comes first, then the last stored
        // destination, then the default landing; a later launch restores nothing.
        val customLanding = Network.current().isFeatureFlagEnabled(FeatureFlag.CUSTOM_LANDING_LOCATIONS)
                && User.current().customLandingSpaceId != null
        val landing = StickyRestoreAction(fragment, activity, isInitialLaunch && !customLanding, ResultActionConsumer(5, landed), landed)
        // The network's navigation (the v2 query) loads first: a stored global feature is checked against it. Once it went
        // through, the container resets to its root and drops its placeholder when a screen of its own shows.
        fun loaded(succeeded: Boolean) = MNAction {
            MBApplication.scope.launch { PlaceholderLaunchLambda(succeeded, activity, fragment, fragment.placeholder); landing() }
        }
        fragment.fetchNavigationData(activity, loaded(true), ResultActionConsumer(5, loaded(false)))
        // The main feed loads ahead of its screen.
        MBApplication.scope.launch { prefetchFeed(MNAction { Timber.d("Main feed prefetched: ${Feed.cards.size} posts") }) }
    }

    @JvmStatic
    fun send(event: Event)
    {
        MBApplication.eventBus.send(event, MBApplication.scope)
    }

    // The app can't go on: the message stays on screen.
    @JvmStatic
    fun beginTerminalFailure(message: String = "The app can't go on")
    {
        Timber.e("Terminal failure: $message")
        AlertDialog.Builder(MBApplication.mainActivity).setMessage(message).setCancelable(false).show()
    }
}
