package com.datadog.android.v2.api

// Stands in for Datadog's EventBatchWriter (dd-sdk-android is not served here): takes one serialized
// event into the batch being written.
fun interface EventBatchWriter
{
    fun write(event: ByteArray): Boolean
}
