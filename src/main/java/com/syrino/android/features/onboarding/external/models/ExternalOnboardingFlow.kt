package com.syrino.android.features.onboarding.external.models

import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/**
 * A running onboarding of the given strategy, its steps shown as screens.
 */
class ExternalOnboardingFlow(val type: ExternalOnboardingStrategy)
{
    // The step on screen now.
    var currentScreenType: Any? = null

    // On to the next step (not reached in this build).
    fun goForward()
    {
    }

    // Back to the step before this screen.
    fun goBack()
    {
        MBApplication.mainActivity.supportFragmentManager.popBackStack()
    }
}
