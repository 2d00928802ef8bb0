package com.syrino.android.app.callbacks

import android.os.Handler
import android.os.Looper
import app.callbacks.switching.ConsumerDispatcher

/**
 * Drops repeated taps: while locked, actions it guards are skipped. A guarded action locks it, and
 * it unlocks a moment after the action ran.
 */
class MNDebouncer
{
    var locked: Boolean = false

    // The lock under the name a debounced consumer (ConsumerDispatcher's last case) reads and sets.
    var busy: Boolean
        get() = locked
        set(value)
        {
            locked = value
        }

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

    // The consumer, called only when not locked (ConsumerDispatcher's debounce case); its release
    // comes a moment after it ran, as lockableAction's unlock does.
    @Suppress("UNCHECKED_CAST")
    fun <T> debouncedConsumer(consumer: MNConsumer<T>): MNConsumer<T> = ConsumerDispatcher(this, { value: Any?, release: Any? ->
        try
        {
            consumer.accept(value as T)
        }
        finally
        {
            Handler(Looper.getMainLooper()).postDelayed({ (release as MNAction).run() }, UNLOCK_DELAY_MS)
        }
    }, DEBOUNCED_CONSUMER) as MNConsumer<T>

    companion object
    {
        private const val UNLOCK_DELAY_MS = 500L

        // Any case ConsumerDispatcher names no other way is its debounce.
        private const val DEBOUNCED_CONSUMER = 29
    }
}
