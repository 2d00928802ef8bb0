package com.syrino.android.features.settings.fragments

/**
 * A list of the member's purchases; its "type" argument says which.
 */
class SettingsPurchasesListFragment : BaseSettingsFragment()
{
    enum class Target
    {
        UPCOMING_CHARGES,
        PAST_CHARGES
    }
}
