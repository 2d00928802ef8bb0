package com.syrino.android.ui.dialogs.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.lifecycleScope
import app.dialogs.lambdas.DismissPopupSuspendLambda
import kotlinx.coroutines.launch

/**
 * A small dialog's body scope: the dialog, its popup state and the column the body lays out in.
 */
class SmallDialogScopeImpl(
    override val dialog: BaseSmallDialog,
    val popupLayoutState: PopupLayoutState,
    column: ColumnScope,
) : SmallDialogScope, ColumnScope by column
{
    // Fades the popup out on Compose's frame clock, then closes the dialog.
    override fun dismiss()
    {
        dialog.lifecycleScope.launch(AndroidUiDispatcher.Main) {
            with(DismissPopupSuspendLambda(this@SmallDialogScopeImpl)) { invoke() }
        }
    }
}
