package com.syrino.android.features.profile.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.syrino.android.data.models.User
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget

/**
 * The profile editor's member: not had yet, failed (with a retry), or had as a copy to edit.
 */
sealed class UserState
{
    object Empty : UserState()

    class Error(val error: Throwable, val onRetry: (Throwable) -> Unit) : UserState()

    // changed is set by any edit; highlightedTarget is the section the editor opened at, until it fades.
    // A custom field's edit and clear actions call onCustomFieldEditClick and onCustomFieldClearClick;
    // the follower counts call onFollowersClick and onFollowingClick.
    data class Success(
        val user: User,
        val customFields: List<CustomField> = emptyList(),
        val changed: MutableState<Boolean> = mutableStateOf(false),
        val highlightedTarget: ProfileEditScrollTarget? = null,
        val onCustomFieldEditClick: (CustomField) -> Unit = {},
        val onCustomFieldClearClick: (CustomField) -> Unit = {},
        val scrollTargetState: ScrollTargetState? = null,
        val onFollowersClick: () -> Unit = {},
        val onFollowingClick: () -> Unit = {},
        val onPublicationSaveCallback: () -> Unit = {},
        val onScrollTargetCalculated: ScrollTargetState? = null,
        val onLoadGeneratedAboutMe: GeneratedAboutMeState? = null,
        // The location row: shown while hasLocation, read again at each pick; its edit runs onLocationEditClick.
        val hasLocation: MutableState<Boolean> = mutableStateOf(user.location.isNotEmpty()),
        val locationsPicked: MutableState<Int> = mutableStateOf(0),
        val onLocationEditClick: () -> Any? = {},
        // A text custom field's typing.
        val onCustomFieldTyped: (CustomField, String) -> Unit = { _, _ -> },
    ) : UserState()
}
