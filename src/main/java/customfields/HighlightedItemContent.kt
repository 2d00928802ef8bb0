/*
 * Draws one custom field's title inside a Box whose modifiers set the tint and the click.
 */
package customfields

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.screens.BodyText

// A custom field's row, tinted while highlighted; a click hands the field back.
@Composable
fun HighlightedItemContent(highlighted: Boolean, item: CustomField, onClick: (CustomField) -> Unit)
{
    // While highlighted, the tint is the theme's primary colour at 12% alpha; otherwise the
    // background is transparent. A click passes the same item back to the caller.
    Box(Modifier.background(if (highlighted) MNTheme.colors.primary.copy(alpha = 0.12f) else Color.Transparent).clickable { onClick(item) }) {
        BodyText(item.title.toMNString())
    }
}
