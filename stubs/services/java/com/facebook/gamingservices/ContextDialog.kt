package com.facebook.gamingservices

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphResponse

/**
 * Stands in for facebook-gamingservices' game context dialogs (not served): a dialog hands the
 * gaming service's answer to its callback, an error as a FacebookException.
 */
abstract class ContextDialog(private val callback: FacebookCallback<GraphResponse>?)
{
    fun onResponse(response: GraphResponse)
    {
        val error = response.error
        if (error != null) callback?.onError(FacebookException(error.errorMessage)) else callback?.onSuccess(response)
    }
}

class ContextChooseDialog(callback: FacebookCallback<GraphResponse>?) : ContextDialog(callback)

class ContextCreateDialog(callback: FacebookCallback<GraphResponse>?) : ContextDialog(callback)

class ContextSwitchDialog(callback: FacebookCallback<GraphResponse>?) : ContextDialog(callback)
