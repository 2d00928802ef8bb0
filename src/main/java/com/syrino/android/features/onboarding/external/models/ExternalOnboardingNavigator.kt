package com.syrino.android.features.onboarding.external.models

import androidx.fragment.app.Fragment
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragment
import com.syrino.android.features.onboarding.external.screens.ExternalRaiseCurtainFragment
import com.syrino.android.features.onboarding.external.screens.ExternalShareLocationFragment
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragment
import com.syrino.android.features.onboarding.external.screens.signin.ExternalSignInFragment
import com.syrino.android.features.onboarding.external.screens.status.ExternalMembershipStatusFragment
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalAccountManagementFragment

class ExternalOnboardingNavigator
{
    // Signs in to the primary network, which is made the intermediate network until the session
    // is active.
    fun beginNetworkSignIn()
    {
        AppSession.setIntermediateNetwork(AppConfig.getPrimaryNetwork())
        beginStrategy(ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT)
        // A link that opened the app may be for onboarding itself (a network's invite).
        MBApplication.mainActivity.handlePendingLink()
    }

    // Creating a network of one's own, its host the credentials given.
    fun beginNetworkCreate()
    {
        // Nothing of a network created before carries over.
        ExternalOnboarding.networkRegistration.apply { name = ""; categories = listOf(); description = "" }
        beginStrategy(ExternalOnboardingStrategy.NETWORK_CREATE)
    }

    // Onboarding again from its start, on the intermediate network, after the session ended.
    fun beginRelaunch()
    {
        beginStrategy(ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT)
    }

    // What the member still has to give before the network opens: account management's profile
    // step.
    fun beginCompletion()
    {
        begin(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT, 1)
    }

    // Why the member can't use the network (AppSession.membershipStatus).
    fun beginMembershipStatus()
    {
        beginStrategy(ExternalOnboardingStrategy.MEMBERSHIP_STATUS)
    }

    // A bundle's about screen for someone who may not be a member yet; onResult learns whether it
    // opened.
    fun launchPlanAbout(onResult: MNConsumer<in Boolean>, bundle: BundleData, bundleInviteToken: String?)
    {
        FragmentNavigator.showFragment(BaseAboutPlanFragment.create(bundle, bundleInviteToken))
        MNCallback.safeInvoke(onResult, true)
    }

    // A plan bought from a link while signed out: sign-in (or sign-up), then the plan's step.
    fun beginPlanStep(step: () -> Fragment?)
    {
        currentStrategy = ExternalOnboardingFlow(ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT, listOf(::ExternalSignInFragment, step))
        currentStrategy.goForward()
    }

    // The onboarding under way.
    var currentStrategy = ExternalOnboardingFlow(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
        private set

    // Starts onboarding the way the strategy says, at its first step.
    fun beginStrategy(strategy: ExternalOnboardingStrategy)
    {
        // Another account signs in, or signs up, to the network of the session under way.
        val signs = strategy == ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT || strategy == ExternalOnboardingStrategy.PRIVATE_SIGN_UP
        if (signs && AppSession.hasCurrentNetwork) AppSession.setIntermediateNetwork(AppSession.currentNetwork)
        begin(strategy, 0)
    }

    private fun begin(strategy: ExternalOnboardingStrategy, from: Int)
    {
        currentStrategy = ExternalOnboardingFlow(strategy, when (strategy)
        {
            ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT -> listOf(::ExternalSignInFragment, ::ExternalAccountManagementFragment)
            // Signing up from a plan link's sign-in goes on to the plan's step, as signing in does.
            ExternalOnboardingStrategy.PRIVATE_SIGN_UP -> listOf(::ExternalSignUpFragment) +
                if (currentStrategy.type == ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT) currentStrategy.stepsAfter() else listOf()
            // What the last membership check found keeping the member out; with nothing found, the
            // flow's end checks again, and a member whom nothing keeps out lands in the network.
            ExternalOnboardingStrategy.MEMBERSHIP_STATUS -> listOf { ExternalMembershipStatusFragment().takeIf { AppSession.membershipStatus.problem != ExternalMembershipProblem.NONE } }
            ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT -> listOf(::ExternalSignInFragment)
            ExternalOnboardingStrategy.NETWORK_CREATE -> listOf(::ExternalShareLocationFragment, ::ExternalNetworkCategoryFragment, ::ExternalRaiseCurtainFragment)
        }, from)
        currentStrategy.goForward()
    }
}
