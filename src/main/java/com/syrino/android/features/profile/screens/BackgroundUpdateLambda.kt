package com.syrino.android.features.profile.screens

import androidx.compose.runtime.MutableState
import com.syrino.android.data.models.User
import com.syrino.android.extensions.doIfNotBlankOrNull

/** Stores a newly picked background on [user] and flags the profile as changed, ignoring blank values. */
internal class BackgroundUpdateLambda(
    private val user: User,
    private val changedState: MutableState<Boolean>
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        // A null or blank value changes neither the user nor the changed flag.
        value.doIfNotBlankOrNull {
            user.newBackground = this
            changedState.value = true
        }
    }
}
