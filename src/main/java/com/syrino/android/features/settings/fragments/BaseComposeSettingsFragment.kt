package com.syrino.android.features.settings.fragments

import com.syrino.android.ui.fragments.MBFragment

// A settings screen drawn in Compose (not reached in this build).
open class BaseComposeSettingsFragment : MBFragment()
{
}
