package com.syrino.android.app.analytics

import java.io.Serializable

/**
 * Where in the app an analytics event happens; given to screens as an argument.
 */
class AnalyticsContext : Serializable
