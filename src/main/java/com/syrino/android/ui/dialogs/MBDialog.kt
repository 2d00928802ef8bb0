package com.syrino.android.ui.dialogs

/**
 * A dialog with its own stack of screens (not reached in this build).
 */
open class MBDialog : BaseContainerDialog()
{
    // Pops the dialog's screens back to the one with this tag.
    fun popToFragment(tag: String?)
    {
        childFragmentManager.popBackStack(tag, 0)
    }
}
