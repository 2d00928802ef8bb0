package com.syrino.android.features.profile.screens

/**
 * A suspend function that does nothing and returns Unit.
 */
class UnitSuspendFunction : suspend () -> Unit {
    /**
     * Invoking it never suspends and never throws, exactly like EmptySuspendFunction.
     */
    override suspend fun invoke() { /* No-op */ }
}
