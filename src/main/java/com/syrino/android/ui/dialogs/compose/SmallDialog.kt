package com.syrino.android.ui.dialogs.compose

/**
 * A small compose dialog whose body is given by the subclass.
 */
open class SmallDialog : BaseSmallDialog()
{
    companion object
}
