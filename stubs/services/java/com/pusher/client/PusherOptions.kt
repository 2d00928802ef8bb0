package com.pusher.client

/**
 * Stand-in for the Pusher client's options: only the channel authoriser.
 */
class PusherOptions
{
    private var authorizer: ChannelAuthorizer? = null

    fun setChannelAuthorizer(authorizer: ChannelAuthorizer): PusherOptions = apply { this.authorizer = authorizer }

    fun getChannelAuthorizer(): ChannelAuthorizer? = authorizer
}
