/*
 * Shows the address of ExternalOnboarding.userCredentials.selectedWallet, or empty text when no
 * wallet is selected, above a confirm button. A tap disables the button and passes
 * DispatchingConsumer case 1 an action that enables it again.
 */
package com.syrino.android.features.web3.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.fragments.MBFragment

/**
 * Onboarding: the member confirms the wallet they join with.
 */
class ExternalWalletConfirmationFragment : MBFragment()
{
    val viewModel = ExternalWalletConfirmationModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_wallet_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.wallet_confirmation_address).text =
            ExternalOnboarding.userCredentials.selectedWallet?.address.orEmpty()
        ViewCompat.requireViewById<Button>(view, R.id.wallet_confirmation_confirm).setOnClickListener { button ->
            button.isEnabled = false
            // The button is disabled before the dispatch, so repeat taps do nothing until the
            // passed action runs. If that action never runs, the button stays disabled.
            DispatchingConsumer(this, 1).accept(MNAction { button.isEnabled = true })
        }
    }
}
