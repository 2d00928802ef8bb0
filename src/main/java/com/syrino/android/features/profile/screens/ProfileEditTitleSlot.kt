/*
 * Shows the fixed profile edit title in medium title style and the primary text colour, with
 * spacing150 on both sides. The icon slot uses spacing150 only at its start and the save slot only
 * at its end.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun RowScope.ProfileEditTitleSlot() {
    // The title text comes straight from a string resource via MNString, not through a fragment.
    TextComponent(
        model = TextModel(
            text = MNString.fromStringRes(R.string.profile_edit_title),
            color = MNTheme.colors.textPrimary
        ),
        style = MNTheme.typography.titleMedium,
        modifier = Modifier.padding(horizontal = MNTheme.spaces.spacing150)
    )
}
