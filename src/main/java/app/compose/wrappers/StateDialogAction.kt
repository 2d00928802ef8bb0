package app.compose.wrappers

import androidx.compose.runtime.MutableState
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

// A small dialog's action that failed: the dialog is kept open (its dismiss flag cleared).
class StateDialogAction(val scope: SmallDialogScope, val isDismiss: MutableState<Boolean>, val kind: Int) : () -> Unit
{
    override fun invoke()
    {
        isDismiss.value = false
    }
}
