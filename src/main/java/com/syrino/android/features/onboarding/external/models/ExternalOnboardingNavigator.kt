package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.signin.ExternalSignInFragment
import com.syrino.android.features.onboarding.external.screens.status.ExternalMembershipStatusFragment

class ExternalOnboardingNavigator
{
    // Signs in to the primary network, which is made the intermediate network until the session
    // is active.
    fun beginNetworkSignIn()
    {
        AppSession.setIntermediateNetwork(AppConfig.getPrimaryNetwork())
        FragmentNavigator.showRootFragment(ExternalSignInFragment())
        // A link that opened the app may be for onboarding itself (a network's invite).
        MBApplication.mainActivity.handlePendingLink()
    }

    // Creating a network of one's own (this build has no network-creation screen: nothing opens).
    fun beginNetworkCreate()
    {
    }

    // Onboarding again from its start, on the intermediate network, after the session ended.
    fun beginRelaunch()
    {
        FragmentNavigator.showRootFragment(ExternalSignInFragment())
    }

    // What the member still has to give before the network opens.
    fun beginCompletion()
    {
        FragmentNavigator.showRootFragment(ExternalMembershipStatusFragment())
    }

    // Why the member can't use the network (AppSession.membershipStatus).
    fun beginMembershipStatus()
    {
        FragmentNavigator.showRootFragment(ExternalMembershipStatusFragment())
    }

    // A bundle's about screen for someone who may not be a member yet; onResult learns whether it
    // opened.
    fun launchPlanAbout(onResult: MNConsumer<in Boolean>, bundle: BundleData, bundleInviteToken: String?)
    {
        FragmentNavigator.showFragment(BaseAboutPlanFragment.create(bundle, bundleInviteToken))
        MNCallback.safeInvoke(onResult, true)
    }

    // Starts onboarding the way the strategy says.
    // The onboarding under way.
    var currentStrategy = ExternalOnboardingFlow(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
        private set

    fun beginStrategy(strategy: ExternalOnboardingStrategy)
    {
        when (strategy)
        {
            ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT, ExternalOnboardingStrategy.PRIVATE_SIGN_UP ->
            {
                // Another account signs in to the network of the session under way.
                if (AppSession.hasCurrentNetwork) AppSession.setIntermediateNetwork(AppSession.currentNetwork)
                FragmentNavigator.showRootFragment(ExternalSignInFragment())
            }
            ExternalOnboardingStrategy.MEMBERSHIP_STATUS -> FragmentNavigator.showRootFragment(ExternalMembershipStatusFragment())
            // Begun by the launch screens, not from here (not in this build).
            ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT -> Unit
        }
    }
}
