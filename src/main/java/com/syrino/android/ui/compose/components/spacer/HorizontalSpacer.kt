/*
 * A fixed horizontal gap, sized from the theme's spacing scale.
 */
package com.syrino.android.ui.compose.components.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme

@Composable
fun HorizontalSpacer200()
{
    // The width is read from MNTheme on each composition.
    Spacer(Modifier.width(MNTheme.spaces.spacing200))
}
