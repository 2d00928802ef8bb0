// Stands in for the WalletConnect v1 client's session (org.walletconnect, not served here): there
// is no bridge, so it only keeps whether its transport is connected and the messages it was sent.
package org.walletconnect.impls

import org.walletconnect.Session

class WCSession : Session
{
    var connected = false
        private set
    val messages = mutableListOf<Session.Transport.Message>()

    fun handleStatus(status: Session.Transport.Status)
    {
        connected = status == Session.Transport.Status.Connected
    }

    fun handleMessage(message: Session.Transport.Message)
    {
        messages.add(message)
    }
}
