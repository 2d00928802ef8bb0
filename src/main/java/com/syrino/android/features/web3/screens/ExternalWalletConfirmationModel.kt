package com.syrino.android.features.web3.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.fragments.MBFragment

/**
 * Joining with the selected wallet (ExternalOnboarding.userCredentials.selectedWallet).
 */
class ExternalWalletConfirmationModel
{
    // The wallet is linked to the member; onComplete runs when the server has answered, and the
    // member goes on when it was linked.
    fun beginAccess(fragment: MBFragment, onComplete: MNAction, onError: MNConsumer<in CommandError>)
    {
        val wallet = ExternalOnboarding.userCredentials.selectedWallet
        if (wallet == null)
        {
            MNCallback.safeInvoke(onError, CommandError.genericClientError("Select a wallet first"))
            return
        }
        NetworkPresenter.addWallet(fragment, wallet, MNConsumer { MNCallback.safeInvoke(onComplete); goForward() }, onError)
    }

    // What the member still has to give before the network opens.
    fun goForward()
    {
        ExternalOnboarding.navigator.beginCompletion()
    }
}
