package com.datadog.android.rum

// Stands in for Datadog RUM's GlobalRum (dd-sdk-android is not served here): holds the one monitor
// that resources are reported to; until one is registered, reports go nowhere.
object GlobalRum
{
    private var monitor: RumMonitor? = null

    private val noOp = object : RumMonitor
    {
        override fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>) {}

        override fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>) {}
    }

    @JvmStatic
    fun get(): RumMonitor = monitor ?: noOp

    @JvmStatic
    @Synchronized
    fun registerIfAbsent(monitor: RumMonitor): Boolean
    {
        if (this.monitor != null) return false
        this.monitor = monitor
        return true
    }
}
