package com.syrino.android.ui.dialogs.compose

/**
 * What a small dialog's body can reach: the dialog itself, and its dismiss through the popup.
 */
interface SmallDialogScope
{
    val dialog: BaseSmallDialog

    fun dismiss()
}
