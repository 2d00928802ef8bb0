/*
 * Draws a button label: the given MNString in the theme's button label color, in the large label
 * style with centered text alignment, padded vertically by spacing150 and centered vertically
 * within its wrapped height.
 */
package app.dialogs.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import colors.buttonLabelColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

internal class SimpleButtonLabelLambda(
    private val label: MNString
) {
    @Composable
    operator fun RowScope.invoke() {
        // The RowScope receiver lets this be invoked as a row's content, although no row-specific
        // modifier is applied.
        TextComponent(
            model = TextModel(label, color = MNTheme.buttonLabelColor()),
            style = MNTheme.typography.labelLarge.copyWithAlignment(TextAlign.Center),
            modifier = Modifier
                .padding(vertical = MNTheme.spaces.spacing150)
                .wrapContentHeight(Alignment.CenterVertically)
        )
    }
}
