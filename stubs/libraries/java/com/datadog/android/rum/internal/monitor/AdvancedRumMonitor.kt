package com.datadog.android.rum.internal.monitor

import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.internal.domain.event.ResourceTiming

// Stands in for Datadog RUM's monitor that also takes a resource's timing (dd-sdk-android is not
// served here).
interface AdvancedRumMonitor : RumMonitor
{
    fun addResourceTiming(key: String, timing: ResourceTiming)
}
