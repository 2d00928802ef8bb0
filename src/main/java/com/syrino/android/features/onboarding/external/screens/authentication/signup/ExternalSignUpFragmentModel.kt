package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel

// The sign-up form of external onboarding.
class ExternalSignUpFragmentModel
{
    val signUpButtonModel = ButtonGutterModel()

    fun validateFields() = Unit
}
