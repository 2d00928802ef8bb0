package com.syrino.android.features.customfields.screens

import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.ui.fragments.MBFragment

// The members who gave each answer of a custom field (not reached in this build).
class CustomFieldsDrilldownFragment : MBFragment()
{
    val viewModel = DrilldownModel()

    // The field whose answers are listed.
    class DrilldownModel
    {
        var customField = CustomField()
    }

    companion object
}
