package com.syrino.android.features.customfields.screens

import com.syrino.android.ui.fragments.MBFragment

// The members who gave each answer of a custom field (not reached in this build).
class CustomFieldsDrilldownFragment : MBFragment()
{
    companion object
}
