package com.syrino.android.features.onboarding.external.screens.forgotpassword

import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel

// The forgot-password prompt of external onboarding.
class ExternalForgotPasswordPromptFragmentModel
{
    val footerModel: ExternalOnboardingFooterModel? = ExternalOnboardingFooterModel()
}
