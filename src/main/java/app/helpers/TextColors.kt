package app.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

// The theme's colour for main text (StaticHelpers holds it).
@Composable
fun getTextPrimaryColor(theme: MNTheme): Color = StaticHelpers.getTextPrimaryColor(theme)

// The theme's colour for secondary text.
@Composable
fun getTextSecondaryColor(theme: MNTheme): Color = StaticHelpers.getTextSecondaryColor(theme)
