package com.syrino.android.ui.dialogs.compose

/**
 * What a small dialog's body can reach: the dialog itself.
 */
interface SmallDialogScope
{
    val dialog: BaseSmallDialog
}
