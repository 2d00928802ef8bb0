/*
 * Builds the top settings list: an account row filled in once the current user loads, then rows
 * that open the other settings screens, and a help row. The chat row's view is kept in chatItem,
 * so refreshPrivateChatAvailability can show or hide it from two feature flags.
 * onPrivateChatEvent(23) passes private chat events on while the screen is started.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import app.actions2.ActionRunner
import app.ui.clicks.ClickDispatcher
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment

/**
 * The app's settings: who is signed in, the settings screens, and help (the support chat, ActionRunner 29).
 */
class SettingsRootFragment : BaseSettingsFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setTitle(getString(R.string.settings_title))
        // Added with empty text so the row keeps first place. If getCurrentUser fails, showError
        // appends a message and this row stays empty.
        val account = addItem("")
        // The text shows as first name then email in parentheses, within the signed-in string.
        NetworkPresenter.getCurrentUser(this, { account.text = getString(R.string.main_signed_in_as, "${it.firstName} (${it.email})") }, ::showError)
        addItem(getString(R.string.settings_profile)) { ProfileEditFragment.create(ProfileEditScrollTarget.None).show() }
        addItem(getString(R.string.settings_notifications)) { FragmentNavigator.showFragment(SettingsNotificationsFragment.create()) }
        addItem(getString(R.string.settings_private_responses)) { SettingsPrivateResponsesFragment.create(null).show() }
        addItem(getString(R.string.settings_purchases)) { PaymentController.launchPurchases(MNAction { }) }
        // addItem returns the text view; its parent is kept, so hiding it hides the row's
        // container rather than the text alone.
        chatItem = addItem(getString(R.string.settings_chat)) { FragmentNavigator.showFragment(SettingsChatFragment()) }.parent as View
        // No onClick goes to addItem here, so the click listener is set on the returned view
        // instead.
        addItem(getString(R.string.settings_help)).setOnClickListener(ClickDispatcher(ActionRunner(this, 29), 0))
        // Must run after chatItem is assigned above; earlier, the safe call would leave the row
        // visible.
        refreshPrivateChatAvailability()
        onPrivateChatEvent(23)
    }

    /**
     * Null until onViewCreated; a refresh before then changes nothing.
     */
    private var chatItem: View? = null

    // The chat settings show where the network offers private chat and lets each member choose.
    fun refreshPrivateChatAvailability()
    {
        // Both flags are needed: with PRIVATE_CHAT on but INDIVIDUAL_PRIVATE_CHAT_CONTROL off, the
        // chat row is hidden.
        val available = FeatureFlag.PRIVATE_CHAT.isEnabled() && FeatureFlag.INDIVIDUAL_PRIVATE_CHAT_CONTROL.isEnabled()
        // GONE rather than INVISIBLE, so the hidden row leaves no gap in the list.
        chatItem?.visibility = if (available) View.VISIBLE else View.GONE
    }
}
