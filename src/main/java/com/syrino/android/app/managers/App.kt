package com.syrino.android.app.managers

import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler
import timber.log.Timber

/**
 * The app's start: configuration, then the stored session or onboarding, then the main screen.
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
            AppSession.initialize(AppConfig.getPrimaryNetwork())
            if (AppSession.currentState == 1)
            {
                AppSession.restore(handler, MNConsumer {
                    if (it.isSuccess) launchAppCore(true) else ExternalOnboarding.navigator.beginNetworkSignIn()
                })
            }
            else
            {
                ExternalOnboarding.navigator.beginNetworkSignIn()
            }
        })
    }

    @JvmStatic
    fun launchAppCore(isInitialLaunch: Boolean)
    {
        Timber.d("Launching App Core (initial launch: $isInitialLaunch)")
        FragmentNavigator.showRootFragment(MainContainerFragment())
    }

    // The app can't go on: the message stays on screen.
    @JvmStatic
    fun beginTerminalFailure(message: String)
    {
        Timber.e("Terminal failure: $message")
        AlertDialog.Builder(MBApplication.mainActivity).setMessage(message).setCancelable(false).show()
    }
}
