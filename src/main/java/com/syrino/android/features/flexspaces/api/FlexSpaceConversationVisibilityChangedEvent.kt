package com.syrino.android.features.flexspaces.api

import com.syrino.android.app.events.Event

/**
 * A chat space's conversation was shown (true) or hidden (false).
 */
class FlexSpaceConversationVisibilityChangedEvent(val isVisible: Boolean) : Event
