package com.syrino.android.features.events.components.eventlistcard

import com.syrino.android.ui.components.todo.base.BaseComponentModel

// An event card of an events list (not reached in this build).
class EventListCardModel : BaseComponentModel<Any?>()
