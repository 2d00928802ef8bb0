package com.syrino.android.app.realtime

import app.ui.handlers.SwitchLambda
import com.google.gson.JsonObject
import com.pusher.client.Pusher
import com.syrino.android.app.managers.AppSession

/**
 * Stand-in for the realtime push service's connection: while it runs, its Pusher client (built by
 * SwitchLambda 20 from the session's token) hands the events pushed to the signed-in member to
 * the app's handler.
 */
object Realtime
{
    var isRunning = false
        private set

    // The app's handler of an event: its channel, name and data.
    @JvmStatic
    var eventHandler: ((String, String, JsonObject) -> Unit)? = null

    private var pusher: Pusher? = null

    @JvmStatic
    fun resume()
    {
        isRunning = true
        pusher?.disconnect()
        pusher = (SwitchLambda(20)(AppSession.userToken) as Pusher).apply {
            listener = { channel, event, data -> eventHandler?.invoke(channel, event, data) }
            connect()
        }
    }

    // The headers that authorise the token's member for their private channels.
    @JvmStatic
    fun getHeaders(token: String): Map<String, String> = mapOf("Authorization" to "Bearer $token")

    @JvmStatic
    fun clearAndStop()
    {
        isRunning = false
        pusher?.disconnect()
        pusher = null
    }
}
