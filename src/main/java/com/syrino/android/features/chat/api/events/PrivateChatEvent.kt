package com.syrino.android.features.chat.api.events

import com.syrino.android.app.events.Event

// Told when the network's private-chat settings change.
class PrivateChatEvent : Event
