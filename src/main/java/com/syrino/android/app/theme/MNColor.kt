/*
 * Defines LocalColors, the composition local behind MNTheme.colors, and two previews that pass
 * name and colour pairs to the private Swatches. Swatches reads spacing and type from MNTheme, so
 * both previews need a provider around them.
 */
package com.syrino.android.app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dialogs.lambdas.DefaultProviderFunction

// The colors MNTheme.colors reads; MNTheme(themeType) provides them, and content outside it gets
// DefaultProviderFunction 3's.
@JvmField
val LocalColors = staticCompositionLocalOf { DefaultProviderFunction(3)() as MNColors }

// Each colour as a swatch beside its name.
@Composable
private fun Swatches(colors: List<Pair<String, Color>>)
{
    // The white background keeps every swatch on the same backdrop whatever the theme; the padding
    // is the provided spacing100, 8dp under MNTheme(themeType).
    Column(Modifier.background(Color.White).padding(MNTheme.spaces.spacing100)) {
        for ((name, color) in colors)
        {
            Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                // The gray border keeps white and near-white colours visible against the white
                // background.
                Box(Modifier.size(24.dp).background(color).border(1.dp, Color.Gray))
                Text(name, Modifier.padding(start = 8.dp), style = MNTheme.typography.bodyMedium)
            }
        }
    }
}

// The colours that don't follow the theme.
@Composable
fun StaticColorsPreview()
{
    Swatches(listOf("black" to StaticColors.black, "white" to StaticColors.white))
}

// The theme's colours, by what they are for.
@Composable
fun SemanticColorsPreview()
{
    // Reads LocalColors, so this shows the nearest provider's palette, not necessarily MNColors'
    // defaults.
    with(MNTheme.colors) {
        // Labels are typed by hand: renaming a property leaves its label unchanged, and list order
        // is row order.
        Swatches(listOf("textPrimary" to textPrimary, "textSecondary" to textSecondary, "icon" to icon, "surface" to surface,
            "fillInverted" to fillInverted, "textInverted" to textInverted, "primary" to primary, "onPrimary" to onPrimary,
            "fill" to fill, "fillSecondary" to fillSecondary, "border" to border, "iconOnHeaderTheme" to iconOnHeaderTheme,
            "fillButtonTheme" to fillButtonTheme))
    }
}
