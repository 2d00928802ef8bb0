/*
 * Lays out a full-width title bar row on the theme's surface, with three groups in order:
 * navigation, title and action, each in its own row that carries a semantics tag from tag().
 * Weighted spacers place them: one always pushes the action group to the end, and a second is
 * added before the title only when the model's isCentered is true.
 */
package com.syrino.android.ui.compose.components.title

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.ui.handlers.SwitchLambda
import com.syrino.android.app.theme.MNTheme

/**
 * A compose title bar: the navigation slot, the title (centred when the model says so) and the
 * action slot at the end.
 */
@Composable
fun TitleComponent(
    model: TitleModel,
    modifier: Modifier = Modifier,
    navigationSlot: @Composable RowScope.() -> Unit,
    titleSlot: @Composable RowScope.() -> Unit,
    actionSlot: @Composable RowScope.() -> Unit,
    titleModifier: Modifier = Modifier,
    actionModifier: Modifier = Modifier,
)
{
    // The bar and its three groups carry their tags (SwitchLambda 22 to 25).
    Row(modifier.fillMaxWidth().background(MNTheme.colors.surface).padding(vertical = MNTheme.spaces.spacing100).semantics(properties = tag(22)),
        verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.semantics(properties = tag(23)), verticalAlignment = Alignment.CenterVertically) { navigationSlot() }
        // Both spacers weigh 1f, so the free width is split evenly on each side of the title;
        // without this one, the title sits right after the navigation group.
        if (model.isCentered) Spacer(Modifier.weight(1f))
        Row(titleModifier.semantics(properties = tag(24))) { titleSlot() }
        Spacer(Modifier.weight(1f))
        Row(actionModifier.semantics(properties = tag(25))) { actionSlot() }
    }
}

/**
 * Passes SwitchLambda of the given kind as the block that semantics() expects, through an
 * unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
private fun tag(kind: Int) = SwitchLambda(kind) as SemanticsPropertyReceiver.() -> Unit
