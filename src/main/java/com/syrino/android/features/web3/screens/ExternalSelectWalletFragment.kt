/*
 * Shows an address field and two buttons. The select_wallet_use button trims the typed address
 * into a new Wallet and passes it to DispatchingConsumer with case 0. The next button opens
 * ExternalWalletConfirmationFragment. The next button's enabled state follows the footer of
 * ExternalSelectWalletModel: it is enabled only while nextButtonEnabled is true and the footer is
 * not busy, and it is recomputed on each dirty notification.
 */
package com.syrino.android.features.web3.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.fragments.MBFragment

/**
 * Onboarding: the member gives the address of the wallet that holds their access, then goes on.
 */
class ExternalSelectWalletFragment : MBFragment()
{
    val viewModel = ExternalSelectWalletModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_select_wallet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val address = ViewCompat.requireViewById<EditText>(view, R.id.select_wallet_address)
        val next = ViewCompat.requireViewById<Button>(view, R.id.select_wallet_next)
        // With a null footer model, the next button keeps the enabled state set in the layout.
        viewModel.footerModel?.let { footer ->
            footer.addOnDirtyHandler(MNAction { next.isEnabled = footer.nextButtonEnabled && !footer.isBusy })
            // Runs the handler once now, so the button starts in the right state without waiting
            // for the first change.
            footer.markDirty()
        }
        ViewCompat.requireViewById<Button>(view, R.id.select_wallet_use).setOnClickListener {
            DispatchingConsumer(this, 0).accept(Wallet().apply { this.address = address.text.toString().trim() })
        }
        next.setOnClickListener { ExternalWalletConfirmationFragment().show() }
    }
}
