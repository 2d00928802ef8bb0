package com.syrino.android.ui.dialogs

import android.app.Dialog

/**
 * The app's one blocking progress dialog.
 */
object LoadingDialog
{
    private var dialog: Dialog? = null

    @JvmStatic
    fun close()
    {
        dialog?.dismiss()
        dialog = null
    }
}
