package com.syrino.android.features.profile.screens

import com.syrino.android.features.profile.models.PersonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The profile's retry button: runs the error's retry in the screen's scope.
 */
class ProfileScopeAction(val scope: CoroutineScope, val state: PersonState, val index: Int) : () -> Unit
{
    override fun invoke()
    {
        scope.launch(block = PersonRetryLambda(state))
    }
}
