/*
 * Holds two unrelated handlers selected by kind. Kind 0 closes the loading dialog and logs a deep
 * link result, showing the original error in a dialog only when it failed and showErrors is set.
 * Any other kind receives a CommandError from a chat mute change and only logs it at debug level,
 * with no dialog or state change.
 */
package app.deeplink.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class DeepLinkOrMuteConsumer: MNConsumer<Any>, Serializable {

    val kind: Int
    val showErrors: Boolean

    constructor(showErrors: Boolean, kind: Int) {
        this.kind = kind
        this.showErrors = showErrors
    }

    // kind 0 handles a deep link result, any other kind a failed chat (un)mute
    override fun acceptThrows(result: Any) {
        when (kind) {
            0 -> {
                val deepLinkResult = result as DeepLinkResult

                // The loading dialog is closed before the result is inspected, on success and
                // failure alike.
                LoadingDialog.close()

                if (deepLinkResult.isSuccess) {
                    Timber.d("Deep Link executed successfully.")
                } else {
                    Timber.e("Deep Link failed: %s", deepLinkResult.originalError.message)
                    if (showErrors) {
                        DialogUtil.showError(deepLinkResult.originalError)
                    }
                }
            }

            else -> {
                val error = result as CommandError

                val errorMessage = "Failed to " + (if (showErrors) "un-mute" else "mute") + " Space Chat."
                Timber.d(error, errorMessage)
            }
        }
    }
}
