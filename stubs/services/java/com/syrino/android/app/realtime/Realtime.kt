package com.syrino.android.app.realtime

/**
 * Stand-in for the realtime push service's connection (the service can't be had here): it keeps
 * only whether the connection would be open.
 */
object Realtime
{
    var isRunning = false
        private set

    @JvmStatic
    fun resume()
    {
        isRunning = true
    }

    @JvmStatic
    fun clearAndStop()
    {
        isRunning = false
    }
}
