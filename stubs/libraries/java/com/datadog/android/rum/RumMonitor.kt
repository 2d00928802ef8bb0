package com.datadog.android.rum

// Stands in for Datadog RUM's monitor (dd-sdk-android is not served here): what the app reports
// a loaded resource to.
interface RumMonitor
{
    fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?> = emptyMap())

    fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>)
}
