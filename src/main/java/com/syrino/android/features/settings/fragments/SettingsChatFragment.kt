package com.syrino.android.features.settings.fragments

/**
 * The chat settings (not reached in this build); they close when private chat is turned off.
 */
class SettingsChatFragment : BaseSettingsFragment()
