/*
 * Suspending click action that casts its state to the Default variant and calls its onClick; any
 * other variant makes the cast throw.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.features.profile.models.GeneratedAboutMeState

import kotlinx.coroutines.CoroutineScope

class AboutMeDefaultClickAction(
    val aboutMeState: GeneratedAboutMeState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        return (aboutMeState as GeneratedAboutMeState.Default).onClick()
    }
}
