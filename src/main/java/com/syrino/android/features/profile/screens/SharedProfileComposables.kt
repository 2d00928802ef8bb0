package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composable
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
