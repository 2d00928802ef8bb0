package com.syrino.android.app.analytics.json.body

/**
 * One analytics event: what happened (action) to what (objectType, label).
 */
data class EventLogBody(val name: String, val action: String, val objectType: String, val label: String)
