/*
 * Handles the outcome of a deep link endpoint call and reports it to a caller's consumer,
 * optionally through an error dialog. Which constructor is used fixes the kind. Callback-first
 * gives kind 1, which expects a DeepLinkResult and forwards true or false. Flag-first gives kind
 * 0, which expects a CommandError, resets the deep link state and forwards an endpointError
 * result.
 */
package app.deeplink.handlers

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.DeepLinkState
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogHelper
import app.dispatch2.ResultReportingAction
import java.io.Serializable
import timber.log.Timber

class DeepLinkEndpointConsumer: MNConsumer<Any>, Serializable {

    val kind: Int
    val callback: MNConsumer<Any>
    val showErrorDialog: Boolean

    /**
     * Only the argument order separates the two constructors, so swapping the arguments changes
     * which value type acceptThrows casts to.
     */
    constructor(callback: MNConsumer<Any>, showErrorDialog: Boolean) {
        this.kind = 1
        this.callback = callback
        this.showErrorDialog = showErrorDialog
    }

    constructor(showErrorDialog: Boolean, callback: MNConsumer<Any>) {
        this.kind = 0
        this.showErrorDialog = showErrorDialog
        this.callback = callback
    }

    // kind 0 handles a deferred endpoint error, kind 1 a deep link result
    override fun acceptThrows(value: Any) {
        when (kind) {
            0 -> {
                val error = value as CommandError

                Timber.e("Deep Link (Deferred) Endpoint Failed: " + error.message)
                // The state is reset to READY and the loading dialog closed on every error,
                // whether or not a dialog follows.
                DeepLinkManager.setDeepLinkState(DeepLinkState.READY)
                LoadingDialog.close()

                if (showErrorDialog) {
                    DialogHelper.showErrorDialog(error.message, ActionDispatcher(callback, error, 0))
                } else {
                    MNCallback.safeInvoke(callback, DeepLinkResult.endpointError(error))
                }
            }

            else -> {
                val result = value as DeepLinkResult

                LoadingDialog.close()

                // Success always reports true. A failure without a dialog reports false; with a
                // dialog, the callback is handed to ResultReportingAction kind 10 instead.
                if (result.isSuccess) {
                    MNCallback.safeInvoke(callback, true)
                } else if (showErrorDialog) {
                    DialogHelper.showErrorDialog(result.originalError.message, ResultReportingAction(10, callback as MNConsumer<Any?>))
                } else {
                    MNCallback.safeInvoke(callback, false)
                }
            }
        }
    }
}
