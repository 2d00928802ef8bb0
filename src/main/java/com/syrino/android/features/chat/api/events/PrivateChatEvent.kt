package com.syrino.android.features.chat.api.events

// Told when the network's private-chat settings change.
class PrivateChatEvent
