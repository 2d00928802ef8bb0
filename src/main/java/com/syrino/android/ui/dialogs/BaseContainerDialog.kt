package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment
import com.syrino.android.app.callbacks.MNAction

/**
 * A dialog holding screens (not reached in this build).
 */
open class BaseContainerDialog : DialogFragment()
{
    private var dismissEnabled = true

    // Whether a tap outside closes it.
    open fun dismissOnOutsideClick(): Boolean = dismissEnabled

    fun enableDismiss(enabled: Boolean)
    {
        dismissEnabled = enabled
    }

    companion object
    {
        // Closes the dialog, then runs the action.
        @JvmStatic
        fun handleAction(dialog: BaseContainerDialog, action: MNAction)
        {
            dialog.dismiss()
            action.run()
        }
    }
}
