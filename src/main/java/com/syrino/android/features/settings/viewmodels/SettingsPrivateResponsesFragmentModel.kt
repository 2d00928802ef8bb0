package com.syrino.android.features.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// The private responses settings (not reached in this build).
class SettingsPrivateResponsesFragmentModel : ViewModel()
{
    val isLoading = MutableLiveData(false)
}
