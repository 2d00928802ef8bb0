package com.syrino.android.app.callbacks

import android.os.Handler
import android.os.Looper

/**
 * Drops repeated taps: while locked, actions it guards are skipped. A guarded action locks it, and
 * it unlocks a moment after the action ran.
 */
class MNDebouncer
{
    var locked: Boolean = false

    // Set while a debounced call runs, until it is released.
    var busy: Boolean = false

    fun unlock()
    {
        locked = false
    }

    // The action, run only when not locked.
    fun lockableAction(action: MNAction): MNAction = MNAction {
        if (!locked)
        {
            locked = true
            try
            {
                action.run()
            }
            finally
            {
                Handler(Looper.getMainLooper()).postDelayed({ unlock() }, UNLOCK_DELAY_MS)
            }
        }
    }

    // The consumer, called only when not locked; the same lock as lockableAction.
    fun <T> debouncedConsumer(consumer: MNConsumer<T>): MNConsumer<T> = MNConsumer { value ->
        lockableAction(MNAction { consumer.accept(value) }).run()
    }

    companion object
    {
        private const val UNLOCK_DELAY_MS = 500L
    }
}
