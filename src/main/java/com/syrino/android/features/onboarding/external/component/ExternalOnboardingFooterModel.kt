package com.syrino.android.features.onboarding.external.component

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The footer of an onboarding screen: its Next button, enabled or not, and busy while a step is
 * sent. Changes show once markDirty tells the footer's view.
 */
class ExternalOnboardingFooterModel : BaseComponentModel<Any?>()
{
    var nextButtonEnabled: Boolean = false

    // What redraws the footer; set by the screen that shows it.
    var onDirty: MNAction? = null

    fun markDirty()
    {
        onDirty?.run()
    }

    fun markNextButtonBusy()
    {
        markBusy(true)
        markDirty()
    }

    fun markNextButtonIdle()
    {
        markBusy(false)
        markDirty()
    }
}
