package com.syrino.android.app.utils

import app.dialogs.lambdas.DefaultProviderFunction
import com.syrino.android.app.managers.AppSession
import io.intercom.android.sdk.Intercom

/**
 * Stand-in for the Intercom support service: its SDK needs firebase-messaging, which the registry
 * does not serve, and keys this build does not have. It keeps the member that support would know.
 */
object IntercomUtil
{
    var registeredUserId: Long = -1
        private set

    // The support messenger can be opened once a member is registered with the service.
    @JvmStatic
    val isEnabled: Boolean
        get() = registeredUserId != -1L

    // The service's client, set up on first use (DefaultProviderFunction 14).
    @JvmStatic
    val client: Intercom by lazy { DefaultProviderFunction(14).invoke() as Intercom }

    @JvmStatic
    fun registerUser()
    {
        registeredUserId = AppSession.currentUser.id
    }

    // Registers the signed-in member (again when force is set) and runs onSuccess, or onFailure
    // when no member is signed in.
    @JvmStatic
    fun registerUser(force: Boolean, onSuccess: () -> Any?, onFailure: () -> Any?)
    {
        if (!AppSession.currentUser.isValid) { onFailure(); return }
        if (force || !isEnabled) registerUser()
        onSuccess()
    }

    @JvmStatic
    fun logoutUser()
    {
        registeredUserId = -1
    }
}
