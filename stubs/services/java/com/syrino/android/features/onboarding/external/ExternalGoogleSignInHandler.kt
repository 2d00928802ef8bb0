package com.syrino.android.features.onboarding.external

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here): it never yields a token and
 * reports that the sign-in is not available.
 */
object ExternalGoogleSignInHandler
{
    @JvmStatic
    fun startSignIn(onToken: MNConsumer<String>, onError: MNConsumer<in CommandError>)
    {
        MNCallback.safeInvoke(onError, CommandError.waypointError("Google sign-in is not available here"))
    }
}
