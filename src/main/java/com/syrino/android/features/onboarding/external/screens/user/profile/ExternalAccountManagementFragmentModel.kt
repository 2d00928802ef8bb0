package com.syrino.android.features.onboarding.external.screens.user.profile

import com.syrino.android.features.onboarding.external.models.ExternalOnboardingFlow
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.ui.components.LegacyButtonModel

/**
 * Onboarding with another account than the one signed in.
 */
class ExternalAccountManagementFragmentModel
{
    // The screen's main button, busy while the account is changed.
    val actionButtonModel = LegacyButtonModel()

    val strategy = ExternalOnboardingFlow(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
}
