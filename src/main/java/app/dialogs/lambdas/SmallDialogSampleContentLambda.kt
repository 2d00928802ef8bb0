/*
 * Shows a sample small dialog below a toggle button. Its visibility lives in remembered state that
 * starts as true, so the dialog appears on the first composition. The button flips that state,
 * while the dismiss request and the OK and Cancel actions each set it to false, which removes the
 * dialog from composition.
 */
package app.dialogs.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog

internal object SmallDialogSampleContentLambda {
    @Composable
    operator fun invoke() {
        // remember keeps the flag across recompositions; without it, each recomposition would
        // reset the flag to true.
        val isPopupVisible = remember { mutableStateOf(true) }

        SimpleButtonComponent(
            model = SimpleButtonModel(
                text = "Click to open",
                action = { isPopupVisible.value = !isPopupVisible.value }
            ),
            style = SimplePrimaryButtonStyle(SimpleButtonSize.Medium)
        )

        if (isPopupVisible.value) {
            BaseSmallDialog(
                onDismissRequest = { isPopupVisible.value = false },
                positiveActionModel = SimpleButtonModel(
                    text = "OK",
                    action = { isPopupVisible.value = false }
                ),
                negativeActionModel = SimpleButtonModel(
                    text = "Cancel",
                    action = { isPopupVisible.value = false }
                )
            )
        }
    }
}
