package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNConsumer

/**
 * Hands a flag to one of two callbacks; kind says what the flag means and which callbacks
 * [first] and [second] are.
 */
class ChatFlagConsumer(val first: Any?, val second: Any?, val kind: Int) : MNConsumer<Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(result: Any?)
    {
        when (kind)
        {
            // App.refresh's answer: true means onboarding took over the screen, so the caller's
            // own continuation (first) must not run; it hears of it through second instead.
            3 ->
            {
                if (result as Boolean) (second as (Any?) -> Any?).invoke(result)
                else (first as () -> Any?).invoke()
            }
            else -> throw IllegalArgumentException("Unknown ChatFlagConsumer kind: $kind")
        }
    }
}
