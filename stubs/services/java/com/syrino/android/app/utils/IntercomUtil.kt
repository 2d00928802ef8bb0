package com.syrino.android.app.utils

import com.syrino.android.app.managers.AppSession

/**
 * Stand-in for the Intercom support service: its SDK needs firebase-messaging, which the registry
 * does not serve, and keys this build does not have. It keeps the member that support would know.
 */
object IntercomUtil
{
    var registeredUserId: Long = -1
        private set

    @JvmStatic
    fun registerUser()
    {
        registeredUserId = AppSession.currentUser.id
    }

    @JvmStatic
    fun logoutUser()
    {
        registeredUserId = -1
    }
}
