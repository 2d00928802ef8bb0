package com.syrino.android.features.chat.compose

// Where a chat message's parts are drawn (not reached in this build).
interface ChatMessageScope

class ChatMessageScopeImpl : ChatMessageScope
