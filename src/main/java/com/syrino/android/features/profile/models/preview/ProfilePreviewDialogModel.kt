package com.syrino.android.features.profile.models.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.peopleexplorer.services.MembersServiceImpl

/**
 * The state of the profile preview dialog (not reached in this build).
 */
class ProfilePreviewDialogModel : ViewModel()
{
    class Factory(val members: MembersServiceImpl) : ViewModelProvider.Factory
}
