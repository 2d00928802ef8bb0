package com.syrino.android.features.profile.screens.preview

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment

// A member's profile in a dialog (not reached in this build); action runs from its button.
class ProfilePreviewDialog : DialogFragment()
{
    var action: () -> Unit = {}

    @Composable
    fun Content()
    {
    }
}
