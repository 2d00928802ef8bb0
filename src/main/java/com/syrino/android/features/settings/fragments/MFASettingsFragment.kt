package com.syrino.android.features.settings.fragments

/**
 * Two-factor sign-in settings.
 */
class MFASettingsFragment : BaseSettingsFragment()
{
    // What the screen does.
    class ViewModel
    {
        // Two-factor sign-in isn't served here: nothing to reset.
        fun onResetMFA()
        {
        }
    }

    val viewModel = ViewModel()
}
