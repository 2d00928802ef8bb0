package com.syrino.android.app.navigation.deeplink

import com.syrino.android.data.constants.DeepLinkState
import timber.log.Timber

/**
 * Handles the links given to the app, one at a time.
 */
object DeepLinkManager
{
    var state: DeepLinkState = DeepLinkState.READY
        private set

    // Opens what the link names and reports how that went. No route is in the build yet, so every
    // link is reported unresolved.
    @JvmStatic
    fun handleLink(link: String, onResult: (DeepLinkResult) -> Unit)
    {
        Timber.d("Handling Deep Link: $link")
        onResult(DeepLinkResult.unresolved())
    }

    @JvmStatic
    fun setDeepLinkState(state: DeepLinkState)
    {
        Timber.d("Deep Link State: ${this.state} --> $state")
        this.state = state
    }
}
