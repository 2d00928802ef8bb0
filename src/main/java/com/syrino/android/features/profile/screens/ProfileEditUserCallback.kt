package com.syrino.android.features.profile.screens

import androidx.compose.runtime.MutableState
import com.syrino.android.data.models.User

/**
 * A cover photo picked in the editor: it becomes the member's new background and marks the edit changed.
 */
class ProfileEditUserCallback(val user: User, val state: MutableState<Boolean>, val variant: Int) : (String) -> Unit
{
    override fun invoke(background: String)
    {
        user.newBackground = background
        state.value = true
    }
}
