package com.syrino.android.features.profile.screens.preview

import androidx.compose.runtime.Composable
import com.syrino.android.features.profile.models.PersonState

// The profile preview's preview (no profile preview in this build).
@Composable
fun ProfilePreviewScreenPreview(state: PersonState)
{
}
