package com.syrino.android.features.events.components.eventlistcard

import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// An event card of an events list: the event it opens.
class EventListCardModel(val card: EventCard) : BaseComponentModel<Any?>()
