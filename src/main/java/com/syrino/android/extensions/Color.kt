package com.syrino.android.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.syrino.android.app.models.colors.MNColor

// The colour as "#AARRGGBB".
fun Color.toHexString(): String = String.format("#%08X", toArgb())

// The colour to paint with in Compose.
fun MNColor.get(): Color = Color(argb)
