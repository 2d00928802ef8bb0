/*
 * Asks the popup layout state to dismiss, passing the dialog's own dismiss as the callback.
 */
package app.dialogs.lambdas

import com.syrino.android.ui.dialogs.compose.SmallDialogScopeImpl
import kotlinx.coroutines.CoroutineScope

internal class DismissPopupSuspendLambda(
    private val scopeImpl: SmallDialogScopeImpl
) {
    suspend operator fun CoroutineScope.invoke() {
        scopeImpl.popupLayoutState.dismiss { scopeImpl.dialog.dismiss() }
    }
}
