package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import app.actions.IndexedFunctionAction
import app.callbacks.dispatch.ActionConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.components.SettingsSwitchComponent

/**
 * The chat settings: whether the member takes new private chats. The screen closes when the
 * network turns private chat, or each member's choice of it, off (DispatchingLambda 22).
 */
class SettingsChatFragment : BaseSettingsFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setTitle(getString(R.string.settings_chat))
        showSetting()
        onPrivateChatEvent(22)
    }

    private fun showSetting()
    {
        items.removeAllViews()
        val on = User.current().privateChatEnabled
        val row = getString(R.string.settings_notification_row, getString(R.string.settings_private_chat),
                            getString(if (on) R.string.settings_on else R.string.settings_off))
        items.addView(SettingsSwitchComponent(requireContext(), SettingsSwitchComponent.Model(row, on, ::save)).rootView)
    }

    // The switch is saved on the member; a refusal puts it back and says why.
    private fun save(on: Boolean)
    {
        val user = User.current()
        user.privateChatEnabled = on
        // A refusal's dialog shows, then the switch goes back (ActionConsumer 15).
        user.commitChanges(this, MNConsumer { IndexedFunctionAction({ if (isViewAvailable) showSetting() }, 2).run() }, ActionConsumer(15, MNAction {
            user.privateChatEnabled = !on
            if (isViewAvailable) showSetting()
        }))
    }
}
