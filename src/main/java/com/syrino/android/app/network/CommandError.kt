package com.syrino.android.app.network

/**
 * A failed request or step: the HTTP status (0 when no response was had) and a message for the
 * member.
 */
class CommandError(val status: Int, override val message: String) : Exception(message)
{
    fun isAnyOfStatus(vararg statuses: Int): Boolean = status in statuses

    companion object
    {
        @JvmStatic
        fun waypointError(message: String): CommandError = CommandError(0, message)
    }
}
