package com.syrino.android.features.mfa.viewmodels

import androidx.lifecycle.ViewModel

// The two-factor setup's first step and its buttons (not reached in this build).
class MFASetupIntroductionFragmentModel : ViewModel()
{
    fun onContinueClicked() = Unit

    fun onSignOutClicked() = Unit

    fun onNeedHelpClicked() = Unit
}
