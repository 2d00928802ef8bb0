package com.syrino.android.app.realtime

/**
 * Stand-in for the realtime push service's presence (the service can't be had here): the IDs of
 * members seen online, which nothing reports here.
 */
object Presence
{
    private val onlineMemberIds = mutableSetOf<Long>()

    @JvmStatic
    fun clear() = onlineMemberIds.clear()
}
