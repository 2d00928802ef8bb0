package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

/**
 * A profile's body text; secondary text is drawn lighter.
 */
@Composable
fun BodyText(text: MNString, isSecondary: Boolean = false, modifier: Modifier? = null, maxLines: Int? = null)
{
    Text(
        text.get(LocalContext.current),
        modifier ?: Modifier,
        color = if (isSecondary) MNTheme.colors.textSecondary else MNTheme.colors.textPrimary,
        style = MNTheme.typography.bodyMedium,
        maxLines = maxLines ?: Int.MAX_VALUE,
        overflow = TextOverflow.Ellipsis,
    )
}

// Draws a composable lambda written out in Java form (a Function2 of the composer and its flags).
@Composable
internal fun ComposableSlot(content: Function2<Composer, Int, Any?>)
{
    content.invoke(currentComposer, 0)
}

// A titled section over its content; spacing is the gap between the two.
@JvmName("HeaderText")
@Composable
fun HeaderText(title: MNString, modifier: Modifier = Modifier, spacing: Dp = 0.dp, content: @Composable () -> Unit)
{
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing)) {
        BodyText(title, true)
        content()
    }
}

// A title with its actions beside it, a description under it, then the items flowing in rows.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> FlowRowWithTitle(
    title: MNString,
    description: MNString,
    items: List<T>,
    // Any return type, so that Java can hand in composable lambdas (which return Any?).
    item: @Composable (T) -> Any?,
    action: @Composable RowScope.() -> Any?,
    modifier: Modifier = Modifier,
)
{
    Column(modifier, verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
            BodyText(title, true)
            action()
        }
        val text = description.get(LocalContext.current)
        if (text.isNotBlank()) BodyText(description, true)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
            items.forEach { item(it) }
        }
    }
}
