package com.google.android.gms.auth.api.signin

import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Google sign-in's result parsing: no Google account signs in here, so a result reads
 * as cancelled when the sign-in screen sent none, else as failed.
 */
object GoogleSignIn
{
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> = Tasks.forException(ApiException(Status(
            if (data == null) GoogleSignInStatusCodes.SIGN_IN_CANCELLED else GoogleSignInStatusCodes.SIGN_IN_FAILED)))
}
