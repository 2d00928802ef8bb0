package themecolors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

// The theme's colour for main text.
@Composable
fun getTextPrimaryColor(theme: MNTheme): Color = app.helpers.getTextPrimaryColor(theme)
