package com.syrino.android.features.mfa.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// The state of the setup key screen: the secret to enter in an authenticator app.
class MFASetupKeyFragmentModel(val secret: String) : ViewModel()
{
    // Its buttons (not reached in this build).
    fun onCopyKeyClicked() = Unit

    fun onEnableAuthenticatorAppClicked() = Unit

    fun onSignOutClicked() = Unit

    fun onNeedHelpClicked() = Unit

    class Factory(val secret: String) : ViewModelProvider.Factory
}
