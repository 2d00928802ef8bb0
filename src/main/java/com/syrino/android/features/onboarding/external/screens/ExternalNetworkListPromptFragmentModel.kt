package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel

// The "which network" prompt of external onboarding.
class ExternalNetworkListPromptFragmentModel
{
    val footerModel: ExternalOnboardingFooterModel? = ExternalOnboardingFooterModel()
}
