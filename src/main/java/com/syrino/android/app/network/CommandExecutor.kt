package com.syrino.android.app.network

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * Hands a failed command's error on.
 */
object CommandExecutor
{
    // A success with no body.
    class NoContentException : Exception()

    @JvmStatic
    fun handleCommandError(error: CommandError, handler: SubscriptionHandler, command: Command, onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>)
    {
        onError.accept(error)
    }
}
