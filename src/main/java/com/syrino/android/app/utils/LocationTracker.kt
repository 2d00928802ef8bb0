package com.syrino.android.app.utils

import android.location.Location

/**
 * The device's last known location, kept between reads of the location service.
 */
object LocationTracker
{
    // Null until the location service has given one.
    @JvmStatic
    var lastLocation: Location? = null
}
