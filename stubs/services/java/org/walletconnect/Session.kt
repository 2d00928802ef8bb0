// Stands in for the WalletConnect v1 client's session (org.walletconnect, not served here): the
// transport's connection states and messages.
package org.walletconnect

interface Session
{
    interface Transport
    {
        sealed class Status
        {
            object Connected : Status()
            object Disconnected : Status()
            class Error(val throwable: Throwable) : Status()
        }

        class Message(val topic: String, val type: String, val payload: String)
    }
}
