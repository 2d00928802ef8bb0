package com.pusher.client

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrino.android.app.managers.Config
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the Pusher client (the service can't be had here): while connected, it asks the
 * server stand-in for the events pushed to the member its channel authoriser answers for, and
 * hands each to the listener on the main thread, as the service's socket does. The app key is not
 * read. Without an authoriser no private channel is joined, so nothing arrives.
 */
class Pusher @JvmOverloads constructor(val appKey: String, private val options: PusherOptions = PusherOptions())
{
    // The listener of an event: its channel, name and data.
    var listener: ((String, String, JsonObject) -> Unit)? = null

    @Volatile
    private var connected = false

    fun connect()
    {
        val authorizer = options.getChannelAuthorizer() ?: return
        connected = true
        val url = Config.getServerUrl().trimEnd('/') + "/api/realtime/events?after="
        val main = Handler(Looper.getMainLooper())
        Thread {
            // Events from before the connection opened are not delivered.
            var last = -1L
            var auth: String? = null
            while (connected)
            {
                try
                {
                    auth = auth ?: authorizer.authorize("private-user", "stand-in")
                    val request = Request.Builder().url(url + maxOf(last, 0)).header("Authorization", "Bearer $auth").build()
                    val body = client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
                    val events = body?.let { JsonParser.parseString(it).asJsonObject.getAsJsonArray("events") }
                    events?.forEach { element ->
                        val event = element.asJsonObject
                        if (last >= 0 && connected) main.post {
                            listener?.invoke("user-${event.get("user_id").asLong}", event.get("event").asString, event.getAsJsonObject("data"))
                        }
                    }
                    if (events != null) last = maxOf(last, events.lastOrNull()?.asJsonObject?.get("id")?.asLong ?: 0)
                    Thread.sleep(150)
                }
                catch (e: Exception)
                {
                    if (e is InterruptedException) return@Thread
                    Thread.sleep(500)
                }
            }
        }.apply { isDaemon = true; name = "realtime-stand-in" }.start()
    }

    fun disconnect()
    {
        connected = false
    }

    private companion object
    {
        val client = OkHttpClient()
    }
}
