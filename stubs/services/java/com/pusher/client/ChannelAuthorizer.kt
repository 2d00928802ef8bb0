package com.pusher.client

/**
 * Stand-in for the Pusher client's channel authoriser: answers the authorisation of a private
 * channel for a connection.
 */
interface ChannelAuthorizer
{
    fun authorize(channelName: String, socketId: String): String
}
