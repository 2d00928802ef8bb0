/*
 * Renders the save action of the profile edit top bar as a small primary button padded from the
 * end edge. The fragment supplies its label, and a click calls the fragment's updateUserProfile.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle

@Composable
fun RowScope.ProfileEditSaveButtonSlot(fragment: ProfileEditFragment) {
    Box(
        modifier = Modifier.padding(end = MNTheme.spaces.spacing150),
        contentAlignment = Alignment.TopStart
    ) {
        // The label is resolved through the fragment on every composition, not cached.
        val label = fragment.resolveString(R.string.profile_edit_save)
        // Keying remember on the fragment keeps one lambda across recompositions.
        // SimpleButtonModel then gets the same action until a different fragment is passed in.
        val onClick = remember(fragment) {
            { fragment.updateUserProfile() }
        }

        SimpleButtonComponent(
            model = SimpleButtonModel(
                text = label,
                action = onClick
            ),
            style = SimplePrimaryButtonStyle(
                size = SimpleButtonSize.Small
            )
        )
    }
}
