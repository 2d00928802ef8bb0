package com.syrino.android.features.settings.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrino.android.features.customfields.models.CustomField

// The private responses settings (not reached in this build).
class SettingsPrivateResponsesFragmentModel : ViewModel()
{
    val isLoading = MutableLiveData(false)

    // The private response whose field is being edited.
    var editedField: CustomField? = null

    fun onCustomFieldEdit(field: CustomField)
    {
        editedField = field
    }
}
