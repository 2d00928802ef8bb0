package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.utils.sendNavigationCommand as send

/**
 * A request to show a place of the app. execute() fetches what the place needs, shows it and then
 * runs onSuccess; a failure goes to onError, or to an error dialog when there is none.
 */
abstract class NavigationCommand
{
    abstract val onSuccess: MNAction
    abstract val onError: MNConsumer<in CommandError>?

    // Whether the loading dialog shows while the place's data is fetched.
    open val showProgressDialog: Boolean = true

    abstract fun execute()

    fun sendNavigationCommand() = send(this)
}
