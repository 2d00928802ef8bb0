package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Event
import java.io.Serializable

/**
 * An event as the feed and the events lists show it; as a post it has the event's ID and title.
 */
class EventCard(val event: Event) : PostCard(PostData().apply { id = event.id; title = event.title; type = "event" }), Serializable
