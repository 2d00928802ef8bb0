package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials

/**
 * Joining a network: the credentials entered so far and the screens that ask for them.
 */
object ExternalOnboarding
{
    var userCredentials = ExternalUserCredentials()
        private set

    val navigator = ExternalOnboardingNavigator()

    // The network being created.
    val networkRegistration = ExternalNetworkRegistration()

    // The answers of a member requesting access.
    val requestAccess = ExternalRequestAccess()

    // The screen of a member whose request to join waits, told of a host's decision.
    var inviteRequestModel: BaseExternalOnboardingComponentFragmentModel? = null

    // Onboarding runs while no member is signed in.
    fun isActive(): Boolean = !AppSession.isLoggedIn

    fun clear()
    {
        userCredentials = ExternalUserCredentials()
    }
}
