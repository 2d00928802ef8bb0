package com.syrino.android.extensions

import androidx.lifecycle.LifecycleOwner
import com.syrino.android.app.events.Event
import com.syrino.android.app.messages.Message
import com.syrino.android.contexts.MBApplication

// The app's event bus, as a screen reaches it.
val LifecycleOwner.eventBus: Message.Bus<Event>
    get() = MBApplication.eventBus

@JvmName("eventBusOf")
fun LifecycleOwner.getEventBus(): Message.Bus<Event> = MBApplication.eventBus
