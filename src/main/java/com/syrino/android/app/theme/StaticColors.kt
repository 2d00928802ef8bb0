package com.syrino.android.app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours that don't follow the theme.
 */
object StaticColors
{
    val black = Color.Black
    val white = Color.White
}
