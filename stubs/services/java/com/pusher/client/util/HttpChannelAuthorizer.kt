package com.pusher.client.util

import com.google.gson.JsonParser
import com.pusher.client.ChannelAuthorizer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the Pusher client's HTTP authoriser: posts the channel and connection to the
 * endpoint with the headers given and answers the endpoint's "auth".
 */
class HttpChannelAuthorizer(private val endpoint: String) : ChannelAuthorizer
{
    private var headers: Map<String, String> = emptyMap()

    fun setHeaders(headers: Map<String, String>)
    {
        this.headers = headers
    }

    override fun authorize(channelName: String, socketId: String): String
    {
        val body = FormBody.Builder().add("channel_name", channelName).add("socket_id", socketId).build()
        val request = Request.Builder().url(endpoint).post(body).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        return client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("Channel authorisation failed: ${response.code}")
            JsonParser.parseString(response.body!!.string()).asJsonObject.get("auth").asString
        }
    }

    private companion object
    {
        val client = OkHttpClient()
    }
}
