package com.datadog.android.rum

// Stands in for Datadog RUM's resource kinds (dd-sdk-android is not served here).
enum class RumResourceKind
{
    NATIVE, OTHER
}
