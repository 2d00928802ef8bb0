/*
 * Adapts a callback into a consumer whose behaviour depends on which constructor built it. Mode 0
 * closes the loading dialog, reports TRUE to the callback and then opens the url in a browser.
 * Mode 1 treats its input as a CommandError, clears the registering flag, passes the url to the
 * registration error handler and forwards the error.
 */
package app.registration

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.services.RegistrationIntentService
import com.syrino.android.ui.dialogs.LoadingDialog

import java.io.Serializable

class BrowserLaunchConsumer private constructor(val mode: Int, val url: String, val callback: MNConsumer<Any?>) : MNConsumer<Any?>, Serializable {
    /**
     * Putting the callback first selects mode 0, the browser path.
     */
    constructor(callback: MNConsumer<Any?>, url: String) : this(0, url, callback)
    /**
     * Putting the url first selects mode 1. The overloads differ only in argument order, so
     * swapping the arguments changes which path runs.
     */
    constructor(url: String, callback: MNConsumer<Any?>) : this(1, url, callback)

    @Throws(Throwable::class)
    override fun acceptThrows(t: Any?) {
        when(mode){
            0 -> {
                LoadingDialog.close()
                MNCallback.safeInvoke(callback, java.lang.Boolean.TRUE)
                AppUtil.launchBrowser(url)
            }
            else -> {
                val result = t as CommandError
                RegistrationIntentService.isRegistering = false
                RegistrationIntentService.handleRegistrationError(url)
                MNCallback.safeInvoke(callback, result)
            }
        }
    }
}
