package com.syrino.android.features.feed.models

import com.syrino.android.data.models.Event
import java.io.Serializable

/**
 * An event as the feed and the events lists show it.
 */
class EventCard(val event: Event) : Serializable
