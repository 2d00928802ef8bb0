package com.facebook

// Stand-in for the Facebook SDK's login types (a sign-in service, not rebuilt here): only the
// members the app calls.

class AccessToken(val token: String)

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT>
{
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

// Routes activity results to the login callbacks; no login activity runs here, so none come.
interface CallbackManager
{
    object Factory
    {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}
