package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The spacings, colors and text styles of the app's Compose screens.
 */
object MNTheme
{
    internal val LocalSpaces = staticCompositionLocalOf { MNSpaces() }
    internal val LocalTypography = staticCompositionLocalOf { MNTypography() }
    internal val LocalRadii = staticCompositionLocalOf { MNRadii() }

    val spaces: MNSpaces
        @Composable @ReadOnlyComposable get() = LocalSpaces.current

    val colors: MNColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: MNTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val radii: MNRadii
        @Composable @ReadOnlyComposable get() = LocalRadii.current
}
