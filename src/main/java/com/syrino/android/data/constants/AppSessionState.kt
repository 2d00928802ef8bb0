package com.syrino.android.data.constants

/**
 * Names of AppSession.currentState values, for logs.
 */
object AppSessionState
{
    @JvmStatic
    fun getDisplayString(state: Int): String = when (state)
    {
        0 -> "UNINITIALIZED"
        1 -> "TOKEN_STORED"
        10 -> "NO_NETWORK"
        11 -> "NO_USER_TOKEN"
        100 -> "ACTIVE"
        else -> "STATE_$state"
    }
}
