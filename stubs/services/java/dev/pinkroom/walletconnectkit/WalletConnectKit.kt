// Stands in for WalletConnectKit (dev.pinkroom:walletconnectkit, not served here, nor is the
// WalletConnect v1 client it needs): there is no wallet app or bridge, so no session is ever made.
package dev.pinkroom.walletconnectkit

import timber.log.Timber

class WalletConnectKit
{
    var isSessionStored: Boolean = false
        private set

    fun removeSession()
    {
        isSessionStored = false
    }

    // Asks a wallet app for a session; none answers here, so the button hears it failed.
    fun createSession(button: WalletConnectButton)
    {
        Timber.w("WalletConnect: no wallet app to connect to")
        button.onSessionFailed()
    }
}
