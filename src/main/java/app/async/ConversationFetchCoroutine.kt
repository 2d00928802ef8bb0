/*
 * Wraps Conversations.fetchNext in a suspend function for coroutine callers.
 */
package app.async

import com.syrino.android.features.chat.data.Conversations

suspend fun fetchConversations()
{
    Conversations.fetchNext()
}
