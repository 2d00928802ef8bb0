package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment

/**
 * A small dialog holding a screen (not reached in this build).
 */
class SmallDialogFragment : DialogFragment()
{
    val containerHost = ContainerHost()

    inner class ContainerHost
    {
        fun dismissHost() = dismiss()
    }
}
