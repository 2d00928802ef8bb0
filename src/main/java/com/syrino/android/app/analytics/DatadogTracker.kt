package com.syrino.android.app.analytics

/**
 * Real-user monitoring of the signed-in member. Datadog's SDK is not served here, so no RUM
 * session is ever sent: this keeps only the member it would be reported for.
 */
object DatadogTracker
{
    var userId: Long = -1
        private set

    fun setUser(id: Long)
    {
        userId = id
    }

    @JvmStatic
    fun disableRUM()
    {
        userId = -1
    }
}
