package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import app.callbacks.dispatch.SwitchBiConsumer
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import java.lang.ref.WeakReference

/**
 * Which notifications the member gets in the current network, and from which of their spaces.
 */
class SettingsNotificationsFragment : BaseSettingsFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        shown = WeakReference(this)
        setTitle(getString(R.string.settings_notifications))
        load()
    }

    // A setting the member switched shows their switch (kept on the member); a space, its saved state.
    private fun load() = NetworkPresenter.getNotificationSettings(this, { data ->
        items.removeAllViews()
        setTitle(getString(R.string.settings_notifications_in, data.name))
        data.settings.forEach { addSwitch(it.title, User.current().getNotificationSettingFlag(it.id) ?: it.enabled, SwitchBiConsumer(it, data, 7)) }
        data.spaces.forEach { addSwitch(it.name, it.enabled, SwitchBiConsumer(null, it, 8)) }
    }, ::showError)

    private fun addSwitch(title: String, on: Boolean, onChange: SwitchBiConsumer)
    {
        val row = getString(R.string.settings_notification_row, title, getString(if (on) R.string.settings_on else R.string.settings_off))
        items.addView(SettingsSwitchComponent(requireContext(), SettingsSwitchComponent.Model(row, on) { onChange.accept(null, it) }).rootView)
    }

    companion object
    {
        private var shown = WeakReference<SettingsNotificationsFragment>(null)

        @JvmStatic
        fun create(): SettingsNotificationsFragment = SettingsNotificationsFragment()

        // Reads the settings again into the screen, if it is shown.
        @JvmStatic
        fun reloadSettings(scrollToTop: Boolean)
        {
            val fragment = shown.get()?.takeIf { it.isViewAvailable } ?: return
            fragment.load()
            if (scrollToTop) fragment.scrollView.scrollTo(0, 0)
        }
    }
}
