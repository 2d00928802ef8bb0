package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.onboarding.external.screens.signin.ExternalSignInFragment

class ExternalOnboardingNavigator
{
    // Signs in to the primary network, which is made the intermediate network until the session
    // is active.
    fun beginNetworkSignIn()
    {
        AppSession.setIntermediateNetwork(AppConfig.getPrimaryNetwork())
        FragmentNavigator.showRootFragment(ExternalSignInFragment())
    }
}
