/*
 * Renders the view-more string resource in upper case, in the inverted text color and the theme's
 * small title style, as content callable only inside a Row.
 */
package app.indicators

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun RowScope.MorePillButtonContent() {
    TextComponent(TextModel(MNString.fromStringRes(R.string.view_more).withUpperCase(), color = MNTheme.colors.textInverted), style = MNTheme.typography.titleSmall)
}
