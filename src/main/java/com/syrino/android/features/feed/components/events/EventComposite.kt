package com.syrino.android.features.feed.components.events

import com.syrino.android.ui.components.todo.base.BaseComponentModel

// An event card.
class EventComposite : BaseComponentModel<Any?>()
