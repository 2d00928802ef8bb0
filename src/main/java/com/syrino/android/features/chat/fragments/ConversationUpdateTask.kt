package com.syrino.android.features.chat.fragments

import com.syrino.android.features.chat.data.Conversation
import kotlin.coroutines.Continuation

/**
 * Chat work launched in a coroutine scope (not reached in this build).
 */
class ConversationUpdateTask(val conversation: Conversation, val fragment: BaseConversationDetailFragment, val completion: Continuation<Any?>?)
