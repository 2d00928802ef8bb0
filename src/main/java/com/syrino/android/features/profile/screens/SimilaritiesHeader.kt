/*
 * Composable wrapper that stacks a header above caller-supplied content in one column. The header
 * is a row holding an icon and a localized title with the person's first name in it. A small fixed
 * gap separates the header from the content. The outer modifier applies only to the column, while
 * the row and the icon use their own fixed layout.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.Person
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

class SimilaritiesHeader(
    val modifier: Modifier,
    val person: Person,
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(
        content: @Composable (() -> Unit),
    ) {
        Column(modifier = modifier) {
            // Spacing comes from the theme, so the gap between icon and title follows the theme's
            // spacing050 value and not a hard-coded size.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed at 20dp whatever the title's text style is, and centered vertically
                // against the title by the row's alignment.
                IconComponent(
                    model = IconModel(
                        R.drawable.ic_about_light,
                        MNTheme.colors.icon,
                        MNString.EMPTY,
                        null,
                    ),
                    modifier = Modifier.size(20.dp),
                )
                TextComponent(
                    model = TextModel(
                        text = MNString.fromStringRes(R.string.whats_up_with, person.firstName),
                        color = MNTheme.colors.textPrimary,
                    ),
                    style = MNTheme.typography.titleMedium,
                )
            }
            VerticalSpacer050()
            // Content is drawn after the spacer, so it always sits below the header, never beside
            // it.
            content()
        }
    }
}
