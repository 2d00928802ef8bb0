package com.syrino.android.features.onboarding.external.screens.forgotpassword

import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel

// The forgot-password prompt of external onboarding: the email to send to.
class ExternalForgotPasswordPromptFragmentModel
{
    val footerModel: ExternalOnboardingFooterModel? = ExternalOnboardingFooterModel()

    var email = ""
}
