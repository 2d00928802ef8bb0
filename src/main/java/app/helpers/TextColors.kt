package app.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

// The theme's colour for main text.
@Composable
fun getTextPrimaryColor(theme: MNTheme): Color = theme.colors.textPrimary

// The theme's colour for secondary text.
@Composable
fun getTextSecondaryColor(theme: MNTheme): Color = theme.colors.textSecondary
