package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

// The theme's colors, as MNTheme.colors reads them.
@JvmField
val LocalColors = staticCompositionLocalOf { MNColors() }

// The color previews (PreviewComposableInvoker 22 and 23; no color swatches in this build).
@Composable
fun StaticColorsPreview()
{
}

@Composable
fun SemanticColorsPreview()
{
}
