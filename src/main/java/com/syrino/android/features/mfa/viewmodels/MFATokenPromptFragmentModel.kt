package com.syrino.android.features.mfa.viewmodels

import androidx.lifecycle.ViewModel

// The two-factor code prompt and its buttons (not reached in this build).
class MFATokenPromptFragmentModel : ViewModel()
{
    fun onContinueClicked() = Unit

    fun onNeedHelpClicked() = Unit
}
