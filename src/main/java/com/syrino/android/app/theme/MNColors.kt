package com.syrino.android.app.theme

import androidx.compose.ui.graphics.Color

/**
 * The colors of the app's Compose screens in light mode.
 */
open class MNColors(
    val textPrimary: Color = Color(0xFF1B1B1F),
    val textSecondary: Color = Color(0xFF5F6368),
    val icon: Color = Color(0xFF44474F),
    val surface: Color = Color.White,
    val fillInverted: Color = Color(0xFF1B1B1F),
    val textInverted: Color = Color.White,
    val primary: Color = Color(0xFF3A5BD9),
    val onPrimary: Color = Color.White,
    val fill: Color = Color(0xFFF4F5F8),
    val fillSecondary: Color = Color(0xFFE8EAEE),
    val border: Color = Color(0xFFDADCE0),
    val iconOnHeaderTheme: Color = Color(0xFF1B1B1F),
    val fillButtonTheme: Color = Color(0xFF3A5BD9),
)
