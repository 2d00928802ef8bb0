package com.syrino.android.features.profile.screens

import com.syrino.android.features.profile.models.PersonState
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs the retry action of an error [state]. */
internal fun PersonRetryLambda(state: PersonState): suspend CoroutineScope.() -> Unit = {
    (state as PersonState.Error).onRetry()
}
