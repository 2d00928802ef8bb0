package com.syrino.android.data.json

/**
 * A member's location as the server sends it.
 */
class LocationData
{
    private var location: String = ""

    fun getLocation(): String = location
}
