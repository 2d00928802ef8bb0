package com.syrino.android.features.web3.screens

import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel

/**
 * The state of the onboarding screen that picks the wallet to join with.
 */
class ExternalSelectWalletModel
{
    val footerModel: ExternalOnboardingFooterModel? = ExternalOnboardingFooterModel()
}
