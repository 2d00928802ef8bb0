package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.widget.ProgressBar
import com.syrino.android.contexts.MBApplication

/**
 * The app's one blocking progress dialog.
 */
object LoadingDialog
{
    private var dialog: Dialog? = null

    // A spinner over a dimmed screen that the member can't dismiss.
    @JvmStatic
    fun showDark()
    {
        if (dialog?.isShowing == true) return
        dialog = Dialog(MBApplication.mainActivity).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun close()
    {
        dialog?.dismiss()
        dialog = null
    }
}
