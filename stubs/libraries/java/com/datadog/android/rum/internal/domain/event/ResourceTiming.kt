package com.datadog.android.rum.internal.domain.event

// Stands in for Datadog RUM's resource timing (dd-sdk-android is not served here): nanoseconds
// from the call's start to the download's, and the download's length.
data class ResourceTiming(val downloadStart: Long = 0L, val downloadDuration: Long = 0L)
