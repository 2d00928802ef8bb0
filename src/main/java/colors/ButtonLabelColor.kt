package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

// The color of a button's label: what the theme draws on its primary fill.
@Composable
@ReadOnlyComposable
fun MNTheme.buttonLabelColor(): Color = colors.onPrimary
