/*
 * Suspends while the next page of conversations loads, discarding its result.
 */
package app.async

import com.syrino.android.features.chat.data.Conversations

suspend fun conversationFetchNextCoroutine() {
    Conversations.fetchNext()
}
