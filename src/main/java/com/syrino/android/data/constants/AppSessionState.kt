/*
 * Maps AppSession state codes to their names for logs.
 */
package com.syrino.android.data.constants

/**
 * Names of AppSession.currentState values, for logs.
 */
object AppSessionState
{
    // A code without a name comes out as STATE_ and the number, so 42 gives STATE_42.
    @JvmStatic
    fun getDisplayString(state: Int): String = when (state)
    {
        0 -> "UNINITIALIZED"
        1 -> "TOKEN_STORED"
        2 -> "APP_TOKEN_REJECTED"
        10 -> "NO_NETWORK"
        11 -> "NO_USER_TOKEN"
        100 -> "ACTIVE"
        999 -> "REFRESH_FAILED"
        else -> "STATE_$state"
    }
}
