package com.syrino.android.features.mfa.viewmodels

import androidx.lifecycle.ViewModel

// The network's two-factor requirement and its sign-out button (not reached in this build).
class MFASetupRequiredFragmentModel : ViewModel()
{
    fun onSignOutClicked() = Unit
}
