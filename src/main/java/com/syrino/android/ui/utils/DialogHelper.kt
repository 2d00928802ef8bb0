package com.syrino.android.ui.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication

object DialogHelper
{
    // Quick posts belong to spaces only (not reached in this build).
    @JvmStatic
    fun showSpaceOnlyQuickPostsDialog(spaceType: String) = showErrorDialog(spaceType)

    @JvmStatic
    fun showErrorDialog(message: String)
    {
        DialogUtil.showError(CommandError(0, message))
    }

    // Dismissing the dialog runs onDismiss.
    @JvmStatic
    fun showErrorDialog(message: String?, onDismiss: MNAction) = DialogUtil.showError(message.orEmpty(), onDismiss)

    // A title, a message and a retry button; retrying hands onRetry a consumer of the retry's outcome.
    @JvmStatic
    fun showRetryDialog(@StringRes title: Int, @StringRes message: Int, @StringRes button: Int, onRetry: MNConsumer<Any?>)
    {
        AlertDialog.Builder(MBApplication.mainActivity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { _, _ -> onRetry.accept(MNConsumer<Any?> { }) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
