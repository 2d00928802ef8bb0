package com.syrino.android.features.onboarding.external.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The footer of an onboarding screen: its Next button, enabled or not, and busy while a step is
 * sent. Changes show once markDirty tells the screen that shows it.
 */
class ExternalOnboardingFooterModel : BaseComponentModel<Any?>()
{
    var nextButtonEnabled: Boolean = false

    // Whether the next button reads "Skip" (nothing chosen yet) rather than "Next".
    var nextButtonIsSkip: Boolean = false
        private set

    fun setNextButtonAsNext()
    {
        nextButtonIsSkip = false
    }

    fun setNextButtonAsSkip()
    {
        nextButtonIsSkip = true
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
