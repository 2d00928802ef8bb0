package com.syrino.android.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.data.models.ActionWithTitle

/**
 * A small dialog: a title, a subtitle and the gutter's button, which runs its action and closes
 * the dialog.
 */
class SmallDialog(context: Context, title: CharSequence?, subtitle: CharSequence?, gutter: ActionWithTitle?) :
    AlertDialog(context)
{
    init
    {
        setTitle(title)
        setMessage(subtitle)
        if (gutter != null)
        {
            setButton(DialogInterface.BUTTON_POSITIVE, context.getString(gutter.titleRes)) { _, _ ->
                MNCallback.safeInvoke(gutter.action)
            }
        }
    }
}
