package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.CommonStatusCodes

/**
 * Stand-in for the Google sign-in status codes (play-services-auth is not part of the build).
 */
object GoogleSignInStatusCodes
{
    const val SIGN_IN_FAILED = 12500
    const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getStatusCodeString(statusCode: Int): String = when (statusCode)
    {
        SIGN_IN_FAILED -> "A non-recoverable sign in failure occurred"
        SIGN_IN_CANCELLED -> "Sign in action cancelled"
        else -> CommonStatusCodes.getStatusCodeString(statusCode)
    }
}
