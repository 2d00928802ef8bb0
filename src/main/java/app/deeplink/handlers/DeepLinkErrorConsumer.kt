/*
 * Turns a failed request into a deep link outcome, with the integer kind given at construction
 * choosing the log line and the signal sent to the context. The payload is cast to CommandError
 * before the kind is read, so a payload of any other type throws even for kind 5, which never uses
 * it. Kind 5 alone signals success, and every other kind signals the error.
 */
package app.deeplink.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import java.io.Serializable
import timber.log.Timber

class DeepLinkErrorConsumer(
        val context: DeepLinkContext,
        val kind: Int,
) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(errorData: Any) {
        val error = errorData as CommandError
        // Kinds 0, 3 and 7, and any unlisted value, signal the error without logging.
        when (kind) {
            0 -> {
                context.signalError(error)
            }
            1 -> {
                Timber.w("Could not fetch referral link: %s", error.message)
                context.signalError(error)
            }
            2 -> {
                Timber.e("Could not open post for children: %s", error.message)
                context.signalError(error)
            }
            3 -> {
                context.signalError(error)
            }
            4 -> {
                Timber.e("Could not launch Plan About: %s", error.message)
                context.signalError(error)
            }
            5 -> {
                // A missing post still counts as a handled link
                Timber.e("Unable to fetch post: " + context.postId)
                context.signalSuccess()
            }
            6 -> {
                Timber.e("Could not fetch conversation: %s", error.message)
                context.signalError(error)
            }
            7 -> {
                context.signalError(error)
            }
            else -> {
                context.signalError(error)
            }
        }
    }
}
