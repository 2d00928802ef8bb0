package com.syrino.android.contexts

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.ProgressButtonComponent

/**
 * A progress button's debounced tap (ClickDispatcher 21): tells the button's click handler.
 */
class ThemeSlotOne(val component: ProgressButtonComponent, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        component.clickHandler?.accept(component)
    }
}
