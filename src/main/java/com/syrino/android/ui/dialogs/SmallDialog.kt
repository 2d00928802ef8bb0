package com.syrino.android.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.ActionWithTitle

/**
 * A small dialog: a title, a subtitle and the gutter's button, which runs its action and closes
 * the dialog.
 */
class SmallDialog(context: Context,
                  title: CharSequence?,
                  subtitle: CharSequence?,
                  gutter: ActionWithTitle?,
                  actions: List<ActionWithTitle> = emptyList()) :
    AlertDialog(context)
{
    private var dismissEnabled = true

    // An empty one in the main activity, which a SmallDialogBuilder fills.
    constructor() : this(MBApplication.mainActivity, null, null, null)

    private val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()

    // Each listener added hears the dialog close.
    fun addOnDismissListener(listener: DialogInterface.OnDismissListener)
    {
        dismissListeners.add(listener)
        setOnDismissListener { dialog -> dismissListeners.forEach { it.onDismiss(dialog) } }
    }

    // While disabled, the dialog stays open whatever closes it (back, a row, a button).
    fun enableDismiss(enabled: Boolean)
    {
        dismissEnabled = enabled
        setCancelable(enabled)
    }

    override fun dismiss()
    {
        if (dismissEnabled) super.dismiss()
    }

    init
    {
        setTitle(title)
        setMessage(subtitle)
        if (gutter != null)
        {
            setButton(DialogInterface.BUTTON_POSITIVE, gutter.titleIn(context)) { _, _ ->
                MNCallback.safeInvoke(gutter.action)
            }
        }
        // The actions as rows under the subtitle.
        if (actions.isNotEmpty())
        {
            val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            for (action in actions)
            {
                rows.addView(TextView(context).apply {
                    text = action.titleIn(context)
                    setPadding(48, 32, 48, 32)
                    setOnClickListener {
                        dismiss()
                        MNCallback.safeInvoke(action.action)
                    }
                })
            }
            setView(rows)
        }
    }
}
