package com.syrino.android.app.realtime

import com.syrino.android.app.managers.AppSession

/**
 * Stand-in for the realtime push service's session channels (the service can't be had here): it
 * keeps the names of the channels the session would listen on.
 */
object RealtimeSession
{
    val channels = mutableSetOf<String>()

    @JvmStatic
    fun registerSessionChannels()
    {
        channels += "network-${AppSession.currentNetwork.id}"
        channels += "user-${AppSession.currentUser.id}"
    }

    @JvmStatic
    fun unregisterSessionChannels()
    {
        channels.clear()
    }
}
