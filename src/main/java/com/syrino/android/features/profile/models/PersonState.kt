package com.syrino.android.features.profile.models

import com.syrino.android.data.models.Person
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget

/**
 * A profile's member: not asked for yet, on its way, failed (with a retry), or had.
 */
sealed class PersonState
{
    object Empty : PersonState()

    object Loading : PersonState()

    class Error(val message: String, val onRetry: () -> Unit) : PersonState()

    class Success(val person: Person, val onEditClick: (ProfileEditScrollTarget) -> Unit) : PersonState()
}
