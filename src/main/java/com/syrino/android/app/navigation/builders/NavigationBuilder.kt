package com.syrino.android.app.navigation.builders

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

// Minimal (written by H1 for DispatchingConsumer 5; H6 writes the builder itself).
/**
 * Builds and sends a navigation; a failure goes to onError, or to an error dialog when there is none.
 */
open class NavigationBuilder
{
    var onError: MNConsumer<in CommandError>? = null

    // Whether the loading dialog shows while the place's data is fetched.
    var showProgressDialog: Boolean = true
}
