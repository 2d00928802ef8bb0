package com.syrino.android.features.profile.models

/**
 * What the current member has in common with a profile's member.
 */
sealed class SimilaritiesState
{
    object Loading : SimilaritiesState()

    class Error(val onRetry: () -> Unit) : SimilaritiesState()

    class Success(val similarities: String) : SimilaritiesState()
}
