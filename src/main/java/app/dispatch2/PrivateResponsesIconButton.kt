/*
 * Shows a small icon button in the default style that closes the modal, using a back arrow when
 * the full-screen container dialog has a back stack and a close icon otherwise.
 */
package app.dispatch2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

@Composable
fun PrivateResponsesIconButton(scope: RowScope) {

    // With a back stack the button shows a left arrow labelled back, otherwise a close icon
    // labelled close; either way a click runs closeModal.
    val (image, contentDescription) = if(FullScreenContainerDialog.hasBackstack()) {
        R.drawable.ic_arrow_left to MNString.fromStringRes(R.string.action_back)
    }
    else {
        R.drawable.ic_close to MNString.fromStringRes(R.string.action_close)
    }
    IconButtonComponent(
        IconButtonModel(
            icon = image,
            description = contentDescription,
            size = IconButtonSize.Small,
            style = IconButtonStyle.Default,
            onClick = ::closeModal
        )
    )
}
