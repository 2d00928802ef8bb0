package com.syrino.android.features.customfields.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.customfields.models.CustomField

// The state of a custom field's drilldown.
class CustomFieldsDrilldownFragmentModel(val customField: CustomField) : ViewModel()
{
    // The segment picked (not reached in this build).
    fun onSegmentSelected() = Unit

    class Factory(val customField: CustomField) : ViewModelProvider.Factory
}
