/*
 * Draws one outlined button per label in a row, spaced by the theme's spacing. The button whose
 * index equals selectedIndex gets filled primary colours and the selected semantics flag. The row
 * keeps no choice of its own: a tap only reports the index through onSelect, so the caller must
 * hold the choice and pass it back, as both previews do with remembered state.
 */
package com.syrino.android.app.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.syrino.android.app.theme.MNTheme

/**
 * A row of buttons of which one at most is chosen (filled in the theme's colour); a tap chooses
 * the button's index.
 */
@Composable
fun SelectableButtonRowComponent(labels: List<String>, selectedIndex: Int?, onSelect: (Int) -> Unit)
{
    Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
        labels.forEachIndexed { index, label ->
            val isSelected = index == selectedIndex
            // A null selectedIndex, or one outside the labels' range, matches no index, so every
            // button stays outlined. For example, null in the alternate preview shows both buttons
            // unfilled.
            OutlinedButton({ onSelect(index) }, Modifier.semantics { selected = isSelected },
                colors = if (isSelected) ButtonDefaults.buttonColors(MNTheme.colors.primary, MNTheme.colors.onPrimary) else ButtonDefaults.outlinedButtonColors()) {
                Text(label)
            }
        }
    }
}

// A choice made: the first of three.
@Composable
fun SelectableButtonRowComponentPreview()
{
    // Without this remembered state a tap would reach onSelect but nothing would redraw as chosen.
    var selected by remember { mutableStateOf(0) }
    SelectableButtonRowComponent(listOf("Going", "Maybe", "Not going"), selected) { selected = it }
}

// No choice made yet.
@Composable
fun SelectableButtonRowComponentAlternatePreview()
{
    var selected by remember { mutableStateOf<Int?>(null) }
    SelectableButtonRowComponent(listOf("Monthly", "Yearly"), selected) { selected = it }
}
