/*
 * Fixed vertical gaps, each taking its height from one step of the theme's spacing scale.
 */
package com.syrino.android.ui.compose.components.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme

@Composable
fun VerticalSpacer050()
{
    // The height is read from MNTheme.spaces on each composition, as it is in VerticalSpacer150.
    Spacer(Modifier.height(MNTheme.spaces.spacing050))
}

@Composable
fun VerticalSpacer150()
{
    Spacer(Modifier.height(MNTheme.spaces.spacing150))
}
