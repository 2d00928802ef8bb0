package com.syrino.android.app.utils

import android.os.SystemClock
import timber.log.Timber

/**
 * Timings of the app's measured steps (performance monitors), started and ended by type.
 */
object FirebaseUtils
{
    enum class MeasureType
    {
        APP_LAUNCH_TIME
    }

    private val started = mutableMapOf<MeasureType, Long>(MeasureType.APP_LAUNCH_TIME to SystemClock.elapsedRealtime())

    // Drops a running monitor without recording it.
    @JvmStatic
    fun cancelMonitor(type: MeasureType)
    {
        if (started.remove(type) != null) Timber.d("Monitor cancelled: $type")
    }
}
