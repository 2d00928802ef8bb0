package com.syrino.android.ui.components.todo.base

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

/**
 * The state of a component. Busy handlers hear each change of the busy flag.
 */
open class BaseComponentModel<T>
{
    private val onBusyHandlers = mutableListOf<MNConsumer<Boolean>>()

    var isBusy: Boolean = false
        private set

    fun markBusy(busy: Boolean = true)
    {
        if (isBusy == busy) return
        isBusy = busy
        // A copy, as a handler may remove itself while it is told.
        onBusyHandlers.toList().forEach { it.accept(busy) }
    }

    fun markIdle() = markBusy(false)

    fun addOnBusyHandler(handler: MNConsumer<Boolean>)
    {
        onBusyHandlers.add(handler)
    }

    fun removeOnBusyHandler(handler: MNConsumer<Boolean>)
    {
        onBusyHandlers.remove(handler)
    }

    // Components that redraw themselves when the model says it changed.
    private val onDirtyHandlers = mutableListOf<MNAction>()

    fun addOnDirtyHandler(handler: MNAction)
    {
        onDirtyHandlers.add(handler)
    }

    // Tells the components that show this model to draw it again.
    fun markDirty()
    {
        onDirtyHandlers.toList().forEach { it.run() }
    }
}
