/*
 * A load sits in one of three states: Loading, Error with the failure and a retry, or Success with
 * the person.
 */
package com.syrino.android.features.profile.models

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.Person

/**
 * A profile's intro and badge.
 */
sealed class SupplementalDataState
{
    object Loading : SupplementalDataState()

    class Error(val error: CommandError, val retry: () -> Any?) : SupplementalDataState()

    class Success(val person: Person) : SupplementalDataState()
}
