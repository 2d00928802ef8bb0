package app.deeplink.handlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import java.io.Serializable

/**
 * The success callback of a deep link's route: whatever the route opened reports back here, with
 * or without a result, and the link counts as handled. kind says which route and step it serves.
 */
class ContextIndexedCallback(
        val context: DeepLinkContext,
        val kind: Int,
) : MNAction, MNConsumer<Any?>, Serializable {
    override fun runThrows() {
        context.signalSuccess()
    }

    override fun acceptThrows(result: Any?) {
        context.signalSuccess()
    }
}
