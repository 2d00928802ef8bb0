package com.syrino.android.features.profile.models.preview

import com.syrino.android.features.profile.models.SupplementalDataState

/**
 * The state of a member's profile preview: the supplemental data as it loads or fails.
 */
class ProfilePreviewDialogModel
{
    var supplementalDataState: SupplementalDataState = SupplementalDataState.Loading
}
