package com.syrino.android.data.json.space

/**
 * An event of a space as its events list shows it; startsAt is an ISO date.
 */
class SpaceEventData
{
    var id: Long = -1
    var title: String = ""
    var startsAt: String = ""
    var location: String = ""
}
