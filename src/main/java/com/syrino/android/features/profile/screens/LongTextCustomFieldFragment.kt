package com.syrino.android.features.profile.screens

import com.syrino.android.ui.fragments.MBFragment

// A long-text custom field's editor (not reached in this build).
class LongTextCustomFieldFragment : MBFragment()
{
    companion object
}
