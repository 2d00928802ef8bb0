/*
 * Gives composables the current spaces, colors, typography and radii by reading composition locals
 * that MNTheme(themeType) provides; LocalColors is declared beside the colour previews instead of
 * here.
 */
package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.dialogs.lambdas.DefaultProviderFunction

/**
 * The spacings, colors and text styles of the app's Compose screens.
 */
object MNTheme
{
    // Content outside MNTheme(themeType) gets DefaultProviderFunction's fallbacks.
    internal val LocalSpaces = staticCompositionLocalOf { DefaultProviderFunction(7)() as MNSpaces }
    internal val LocalTypography = staticCompositionLocalOf { DefaultProviderFunction(9)() as MNTypography }
    internal val LocalRadii = staticCompositionLocalOf { DefaultProviderFunction(5)() as MNRadii }

    // Each getter is read-only composable: it can be read only during composition and returns what
    // the nearest provider set.
    val spaces: MNSpaces
        @Composable @ReadOnlyComposable get() = LocalSpaces.current

    // This reads the top-level LocalColors, not a member of this object.
    val colors: MNColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: MNTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val radii: MNRadii
        @Composable @ReadOnlyComposable get() = LocalRadii.current
}
