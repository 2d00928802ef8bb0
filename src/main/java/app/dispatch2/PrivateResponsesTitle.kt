/*
 * Draws a heading that reads the private responses string resource, in the colour
 * getTextPrimaryColor gives for MNTheme and in the theme's medium title typography.
 */
package app.dispatch2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import app.helpers.getTextPrimaryColor
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun PrivateResponsesTitle(scope: RowScope) {
    // The colour is looked up from MNTheme on each composition rather than fixed, and the text
    // style is taken straight from the theme's typography.
    TextComponent(
        model = (
                TextModel(
                    text = (
                            MNString.fromStringRes(R.string.feed_private_responses)
                            ),
                    color = (
                            getTextPrimaryColor(MNTheme)
                            )
                )
        ),
        style = (
                MNTheme.typography.titleMedium
                )
    )
}
