package com.syrino.android.features.profile.screens

/**
 * A suspend function that does nothing.
 */
class EmptySuspendFunction : suspend () -> Unit {
    /**
     * Returns at once without suspending, so the caller resumes immediately.
     */
    override suspend fun invoke() { /* No-op */ }
}
