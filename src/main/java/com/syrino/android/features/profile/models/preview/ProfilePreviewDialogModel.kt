package com.syrino.android.features.profile.models.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl
import com.syrino.android.features.profile.models.SupplementalDataState

/**
 * The state of a member's profile preview: the supplemental data as it loads or fails (the dialog
 * is not reached in this build).
 */
class ProfilePreviewDialogModel : ViewModel()
{
    var supplementalDataState: SupplementalDataState = SupplementalDataState.Loading

    class Factory(val members: MembersServiceImpl) : ViewModelProvider.Factory
}
