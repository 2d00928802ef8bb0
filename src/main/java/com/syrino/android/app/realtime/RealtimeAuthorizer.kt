package com.syrino.android.app.realtime

import com.pusher.client.ChannelAuthorizer
import com.pusher.client.util.HttpChannelAuthorizer

/**
 * Authorises the member's private realtime channels through the server's auth endpoint.
 */
class RealtimeAuthorizer(private val http: HttpChannelAuthorizer) : ChannelAuthorizer
{
    override fun authorize(channelName: String, socketId: String): String = http.authorize(channelName, socketId)
}
