package com.syrino.android.app.navigation.deeplink

import com.syrino.android.app.network.CommandError

/**
 * The outcome of handling a link; originalError says why it failed.
 */
class DeepLinkResult private constructor(val isSuccess: Boolean, val originalError: CommandError)
{
    companion object
    {
        @JvmStatic
        fun success() = DeepLinkResult(true, CommandError(0, ""))

        // No route of the app opens this link.
        @JvmStatic
        fun unresolved() = DeepLinkResult(false, CommandError(0, "This link can't be opened in the app"))

        @JvmStatic
        fun endpointError(error: CommandError) = DeepLinkResult(false, error)
    }
}
