/*
 * Hands out a CommandService whose configuration call comes straight from NetworkPresenter, and
 * passes a failed command's CommandError on to the error consumer it is given.
 */
package com.syrino.android.app.network

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.Single

/**
 * The server's command service; hands a failed command's error on.
 */
object CommandExecutor
{
    class CommandService
    {
        // Returns NetworkPresenter's raw Single, so the caller picks the threads and subscribes.
        fun getConfiguration(params: Map<String, String>): Single<AppConfigData> = NetworkPresenter.getConfiguration(params)
    }

    // A success with no body.
    class NoContentException : Exception()

    // A new service is made on every call.
    @JvmStatic
    fun getCommandService() = CommandService()

    @JvmStatic
    fun handleCommandError(error: CommandError, handler: SubscriptionHandler, command: Command, onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>)
    {
        onError.accept(error)
    }
}
