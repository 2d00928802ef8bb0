package com.syrino.android.ui.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.LegacyButtonModel

// The access request was sent: the button is free again and the page tells so.
class InviteAccessAction(val button: LegacyButtonModel, val fragment: BaseAboutFragment, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        button.markBusy(false)
        fragment.accessRequested = true
    }
}
