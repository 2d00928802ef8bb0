/*
 * Fills a header row with a 24dp burger icon, the drawer title and, when pending network-switch
 * items exist, a number badge, with spacers between them. The icon and the title both take the
 * theme's iconOnHeaderTheme color, and only the badge depends on drawerState.
 */
package app.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.component.indicators.NumberActivityIndicator
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer100
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

internal class HeaderTitleRow(private val drawerState: NavigationDrawerState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        IconComponent(
            model = IconModel(
                R.drawable.icon_deco__burgerupright,
                MNTheme.colors.iconOnHeaderTheme,
                MNString.EMPTY,
                null
            ),
            modifier = Modifier.size(24.dp),
        )

        HorizontalSpacer100()

        // The title is limited to one line, and its heading4 style is copied with the weight
        // changed to Regular.
        TextComponent(
            model = TextModel(
                text = MNString.fromStringRes(R.string.item_network_drawer_title),
                textColor = MNTheme.colors.iconOnHeaderTheme,
                maxLines = 1
            ),
            style = MNTheme.typography.heading4.copyWithWeight(FontWeights.Regular)
        )

        // This spacer is emitted even when no badge follows, so the space after the title is the
        // same with or without a count.
        HorizontalSpacer100()

        // The badge appears only for a positive count; a count of 0 or below shows nothing. A
        // count of 3 is turned into the string "3" for the indicator.
        if (drawerState.switchNetworkIndicatorCount > 0) {
            NumberActivityIndicator(
                MNString.fromString(
                    (drawerState.switchNetworkIndicatorCount)
                        .toString()
                )
            )
        }
    }
}
