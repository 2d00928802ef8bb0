package com.syrino.android.app.messages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface Message
{
    /**
     * Delivers each message sent to every subscriber at that time.
     */
    class Bus<T>
    {
        private val messages = MutableSharedFlow<T>(extraBufferCapacity = 64)

        fun send(message: T, scope: CoroutineScope)
        {
            scope.launch { messages.emit(message) }
        }

        // Sends from the caller's coroutine.
        suspend fun send(message: T) = messages.emit(message)

        // The messages sent from now on, while the collector collects.
        fun subscribe(): Flow<T> = messages
    }
}
