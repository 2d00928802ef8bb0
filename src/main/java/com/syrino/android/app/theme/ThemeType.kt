package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The theme a Compose part is drawn in: the app's first theme slot, or the one of CMS pages.
 */
enum class ThemeType
{
    ThemeSlotOne,
    CMS
}

// The theme's spacings, colors, text styles and radii around content (both types share the app's
// one palette in this build).
@Composable
fun MNTheme(themeType: ThemeType, content: @Composable () -> Unit)
{
    CompositionLocalProvider(MNTheme.LocalSpaces provides MNSpaces(), LocalColors provides MNColors(),
        MNTheme.LocalTypography provides MNTypography(), MNTheme.LocalRadii provides MNRadii(), content = content)
}
