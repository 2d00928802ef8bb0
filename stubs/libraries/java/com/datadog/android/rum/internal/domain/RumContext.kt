package com.datadog.android.rum.internal.domain

// Stands in for Datadog RUM's RumContext (dd-sdk-android is not served here): the ids that tie an
// event to the application, session and view it happened in.
data class RumContext(val applicationId: String, val sessionId: String, val viewId: String?)
