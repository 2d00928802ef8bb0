// Stands in for WalletConnectKit's button (dev.pinkroom:walletconnectkit, not served here): a
// button that starts a wallet session and shows when none could be made.
package dev.pinkroom.walletconnectkit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class WalletConnectButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
{
    fun onSessionFailed()
    {
        isEnabled = false
    }
}
