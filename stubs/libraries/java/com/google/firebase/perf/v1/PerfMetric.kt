package com.google.firebase.perf.v1

/**
 * Stand-in for Firebase Performance's PerfMetric message (firebase-perf is not served): it holds no
 * fields, so its proto encoding is empty.
 */
class PerfMetric
{
    fun toByteArray(): ByteArray = ByteArray(0)
}
