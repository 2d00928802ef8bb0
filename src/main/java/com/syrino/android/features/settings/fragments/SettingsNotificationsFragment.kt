package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.settings.components.SettingsSwitchComponent

/**
 * Which notifications the member gets in the current network.
 */
class SettingsNotificationsFragment : BaseSettingsFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setTitle(getString(R.string.settings_notifications))
        NetworkPresenter.getNotificationSettings(this, { data ->
            setTitle(getString(R.string.settings_notifications_in, data.name))
            data.settings.forEach {
                val row = getString(R.string.settings_notification_row, it.title,
                                    getString(if (it.enabled) R.string.settings_on else R.string.settings_off))
                items.addView(SettingsSwitchComponent(requireContext(), SettingsSwitchComponent.Model(row, it.enabled)).rootView)
            }
        }, ::showError)
    }

    companion object
    {
        @JvmStatic
        fun create(): SettingsNotificationsFragment = SettingsNotificationsFragment()

        // The screen reads the settings from the server each time it opens.
        @JvmStatic
        fun reloadSettings(scrollToTop: Boolean) = Unit
    }
}
