package com.syrino.android.ui.dialogs

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.ActionWithTitle

/**
 * Builds a SmallDialog and shows it in the main activity.
 */
class SmallDialogBuilder()
{
    // The dialog to fill and show instead of a new one.
    private var target: SmallDialog? = null
    private var titleText: CharSequence? = null
    private var subtitleText: CharSequence? = null
    private var dismissOnOutsideClick = true

    constructor(dialog: SmallDialog) : this()
    {
        target = dialog
    }

    @StringRes private var title = 0
    @StringRes private var subtitle = 0
    private var gutter: ActionWithTitle? = null
    private val actions = mutableListOf<ActionWithTitle>()

    fun withTitle(@StringRes title: Int) = apply { this.title = title }

    fun withTitle(title: MNString) = apply { titleText = title.text }

    // Whether a tap outside closes the dialog.
    fun withAutoDismissOnOutsideClick(enabled: Boolean) = apply { dismissOnOutsideClick = enabled }

    fun withSubtitle(@StringRes subtitle: Int) = apply { this.subtitle = subtitle }

    fun withSubtitle(subtitle: MNString) = apply { subtitleText = subtitle.text }

    // The dialog's two buttons: the first closes it, the second runs its action.
    fun withGutters(first: ActionWithTitle, second: ActionWithTitle) = apply { addAction(first); gutter = second }

    fun withGutter(gutter: ActionWithTitle) = apply { this.gutter = gutter }

    // A row of the dialog; choosing it runs its action and closes the dialog.
    fun addAction(action: ActionWithTitle) = apply { actions.add(action) }

    fun show(): SmallDialog
    {
        val context = MBApplication.mainActivity
        target?.let { dialog ->
            dialog.setTitle(titleText ?: if (title == 0) null else context.getString(title))
            gutter?.let { gutter ->
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, gutter.titleIn(context)) { _, _ -> MNCallback.safeInvoke(gutter.action) }
            }
            dialog.setCanceledOnTouchOutside(dismissOnOutsideClick)
            dialog.show()
            return dialog
        }
        return SmallDialog(context,
                           titleText ?: if (title == 0) null else context.getString(title),
                           subtitleText ?: if (subtitle == 0) null else context.getString(subtitle),
                           gutter,
                           actions).apply { show() }
    }
}
