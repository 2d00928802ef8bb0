package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

// Stand-in for the Facebook SDK's LoginManager (a sign-in service, not rebuilt here): a login
// reports to the registered callback that Facebook sign-in is not available.

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor()
{
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>)
    {
        this.callback = callback
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>)
    {
        callback?.onError(FacebookException("Facebook sign-in is not available here"))
    }

    companion object
    {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
