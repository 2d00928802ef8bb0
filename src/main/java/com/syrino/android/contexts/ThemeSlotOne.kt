package com.syrino.android.contexts

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.ProgressButtonComponent

/**
 * A progress button's debounced tap (ClickDispatcher 21); no button of this build uses it.
 */
class ThemeSlotOne(val component: ProgressButtonComponent, val kind: Int) : MNAction
{
    override fun runThrows()
    {
    }
}
