package com.syrino.android.features.profile.models.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.data.models.Person
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import com.syrino.android.features.profile.models.SupplementalDataState

/**
 * The state of a member's profile preview: the supplemental data as it loads or fails (the dialog
 * is not reached in this build).
 */
class ProfilePreviewDialogModel : ViewModel()
{
    var supplementalDataState: SupplementalDataState = SupplementalDataState.Loading

    // The member shown, once loaded.
    var person: Person? = null
        private set

    fun handlePerson(person: Person)
    {
        this.person = person
        supplementalDataState = SupplementalDataState.Success(person)
    }

    class Factory(val members: MembersServiceImpl) : ViewModelProvider.Factory
}
