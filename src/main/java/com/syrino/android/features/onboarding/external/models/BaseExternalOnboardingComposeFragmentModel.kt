package com.syrino.android.features.onboarding.external.models

import androidx.lifecycle.ViewModel

/**
 * An external onboarding screen drawn in Compose: its step (screen) of the running strategy.
 */
open class BaseExternalOnboardingComposeFragmentModel(val strategy: ExternalOnboardingFlow, val screen: Any?) : ViewModel()
{
    val strategyType
        get() = strategy.type
}
