package com.syrino.android.features.drawer.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

// The square a drawer row's icon sits in.
@Composable
fun IconContainer(content: @Composable () -> Unit)
{
    Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) { content() }
}

// A drawer row's text, after its icon.
@Composable
fun DrawerText(text: String, textColor: Color = MNTheme.colors.textPrimary, textWeight: FontWeight = FontWeight.Normal)
{
    Text(text, Modifier.padding(start = 16.dp), color = textColor, fontWeight = textWeight, style = MNTheme.typography.bodyMedium)
}

// A selected row's text is the theme's colour in bold; a disabled one's is secondary.
@Composable
fun getTextColorAndWeight(isSelected: Boolean, isDisabled: Boolean): Pair<Color, FontWeight> = when
{
    isDisabled -> MNTheme.colors.textSecondary to FontWeight.Normal
    isSelected -> MNTheme.colors.primary to FontWeight.Bold
    else -> MNTheme.colors.textPrimary to FontWeight.Normal
}
