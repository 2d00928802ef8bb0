package com.syrino.android.app.realtime

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the realtime push service's connection (the service can't be had here): while it
 * runs, it asks the server stand-in for the events pushed to the signed-in member since the last
 * one, and hands each to the app's handler on the main thread, as the service's socket does.
 */
object Realtime
{
    var isRunning = false
        private set

    // The app's handler of an event: its channel, name and data.
    @JvmStatic
    var eventHandler: ((String, String, JsonObject) -> Unit)? = null

    // Each start gets a new generation, so the poller of an earlier one ends.
    @Volatile
    private var generation = 0

    private val client = OkHttpClient()

    @JvmStatic
    fun resume()
    {
        isRunning = true
        val mine = ++generation
        val token = AppSession.userToken
        val url = Config.getServerUrl().trimEnd('/') + "/api/realtime/events?after="
        val main = Handler(Looper.getMainLooper())
        Thread {
            // Events from before the connection opened are not delivered.
            var last = -1L
            while (generation == mine)
            {
                try
                {
                    val request = Request.Builder().url(url + maxOf(last, 0)).header("Authorization", "Bearer $token").build()
                    val body = client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
                    val events = body?.let { JsonParser.parseString(it).asJsonObject.getAsJsonArray("events") }
                    events?.forEach { element ->
                        val event = element.asJsonObject
                        if (last >= 0 && generation == mine) main.post {
                            eventHandler?.invoke("user-${event.get("user_id").asLong}", event.get("event").asString, event.getAsJsonObject("data"))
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

    @JvmStatic
    fun clearAndStop()
    {
        isRunning = false
        generation++
    }
}
