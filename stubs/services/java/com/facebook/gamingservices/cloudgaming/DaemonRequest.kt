package com.facebook.gamingservices.cloudgaming

import com.facebook.GraphResponse

/**
 * Stands in for facebook-gamingservices' DaemonRequest (not served): the callback that hears the
 * gaming service's answer.
 */
class DaemonRequest
{
    fun interface Callback
    {
        fun onCompleted(response: GraphResponse)
    }
}
