package app.deeplink.handlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.live.context.LiveBroadcastActivity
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
        // Kinds 24 and 29 start a broadcast in the link's space (24: the network's own) as its caster.
        if (kind == 24 || kind == 29) LiveBroadcastActivity.startForCaster(MBApplication.mainActivity, context.spaceId)
        context.signalSuccess()
    }

    override fun acceptThrows(result: Any?) {
        context.signalSuccess()
    }
}
