package com.datadog.android.v2.api.context

// Stands in for Datadog's DatadogContext (dd-sdk-android is not served here): the SDK's state at the
// moment an event is written; each feature keeps its own values under its name ("rum": application,
// session and view ids).
class DatadogContext(val featuresContext: Map<String, Map<String, Any?>>)
