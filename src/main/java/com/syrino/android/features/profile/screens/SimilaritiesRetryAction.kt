package com.syrino.android.features.profile.screens

import com.syrino.android.features.profile.models.SimilaritiesState

/**
 * The similarities section's retry button: asks for them again.
 */
class SimilaritiesRetryAction(val state: SimilaritiesState, val index: Int) : () -> Unit
{
    override fun invoke()
    {
        (state as SimilaritiesState.Error).onRetry()
    }
}
