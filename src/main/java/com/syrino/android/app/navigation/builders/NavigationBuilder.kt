package com.syrino.android.app.navigation.builders

import callbacks.DispatchingConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * The base of the builders that fetch what a screen needs before they show it. A failure goes to
 * onError, or to an error dialog without one, and closes the loading dialog (DispatchingConsumer 5).
 */
open class NavigationBuilder
{
    var onError: MNConsumer<in CommandError>? = null
    // Whether the loading dialog shows while the place's data is fetched.
    var showProgressDialog: Boolean = true

    open fun onFailure(error: CommandError) = DispatchingConsumer(this, 5).accept(error)
}
