package com.syrino.android.app.navigation.deeplink

import timber.log.Timber

/**
 * Whether a link is being looked up on the server before it is opened.
 */
object LaunchManager
{
    enum class State { READY, FETCHING_LINK }

    var state: State = State.READY
        private set

    @JvmStatic
    fun setState(state: State)
    {
        Timber.d("Launch State: ${this.state} --> $state")
        this.state = state
    }
}
