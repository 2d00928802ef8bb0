package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The footer of an in-network onboarding screen: its Next button is busy while a step is sent.
 */
class InternalOnboardingFooterModel : BaseComponentModel<Any?>()
{
    fun markNextButtonBusy() = markBusy(true)

    fun markNextButtonIdle() = markBusy(false)
}
