package app.navigation.landing

import com.syrino.android.app.callbacks.MNConsumer

/**
 * Hears whether the main container is in its first state (not reached in this build).
 */
class StateConsumer(val onState: MNConsumer<Boolean>)
{
    fun accept(state: Boolean) = onState.accept(state)
}
