/*
 * Draws the leading control of the profile edit top bar: a small, default-style icon button padded
 * from the start edge. Its icon and spoken description depend on whether FullScreenContainerDialog
 * reports a backstack. That check runs each time this slot composes.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers.ViewModelFactoryProvider
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

@Composable
fun RowScope.ProfileEditIconButtonSlot() {
    // Back arrow when there is something to return to, otherwise a close icon
    val (icon, description) = if (FullScreenContainerDialog.hasBackstack()) {
        R.drawable.vector_back to MNString.fromStringRes(R.string.profile_edit_back)
    } else {
        R.drawable.vector_close to MNString.fromStringRes(R.string.profile_edit_close)
    }

    Box(
        modifier = Modifier.padding(start = MNTheme.spaces.spacing150),
        contentAlignment = Alignment.TopStart
    ) {
        IconButtonComponent(
            IconButtonModel(
                icon = icon,
                description = description,
                size = IconButtonSize.Small,
                style = IconButtonStyle.Default,
                onClick = { ViewModelFactoryProvider(1).invoke() }
            )
        )
    }
}
