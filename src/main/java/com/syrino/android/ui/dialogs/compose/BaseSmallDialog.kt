package com.syrino.android.ui.dialogs.compose

import androidx.fragment.app.DialogFragment

/**
 * The app's small dialogs; onDismiss runs when one of them is closed from its own buttons.
 */
open class BaseSmallDialog : DialogFragment()
{
    var onDismiss: () -> Unit = {}
}
