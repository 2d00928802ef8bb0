package com.syrino.android.ui.dialogs

import androidx.annotation.StringRes
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.ActionWithTitle

/**
 * Builds a SmallDialog and shows it in the main activity.
 */
class SmallDialogBuilder
{
    @StringRes private var title = 0
    @StringRes private var subtitle = 0
    private var gutter: ActionWithTitle? = null
    private val actions = mutableListOf<ActionWithTitle>()

    fun withTitle(@StringRes title: Int) = apply { this.title = title }

    fun withSubtitle(@StringRes subtitle: Int) = apply { this.subtitle = subtitle }

    fun withGutter(gutter: ActionWithTitle) = apply { this.gutter = gutter }

    // A row of the dialog; choosing it runs its action and closes the dialog.
    fun addAction(action: ActionWithTitle) = apply { actions.add(action) }

    fun show(): SmallDialog
    {
        val context = MBApplication.mainActivity
        return SmallDialog(context,
                           if (title == 0) null else context.getString(title),
                           if (subtitle == 0) null else context.getString(subtitle),
                           gutter,
                           actions).apply { show() }
    }
}
