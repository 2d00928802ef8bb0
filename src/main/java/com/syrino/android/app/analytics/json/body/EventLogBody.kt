package com.syrino.android.app.analytics.json.body

/**
 * An analytics event as it is logged: what was done to which object, in which space (-1 for none).
 */
class EventLogBody(
    val name: String,
    val action: String,
    val objectType: String,
    val objectId: String,
    val spaceId: Long = -1
)
