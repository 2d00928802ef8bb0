package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.Disposable

// The sign-up form of external onboarding.
class ExternalSignUpFragmentModel
{
    val signUpButtonModel = ButtonGutterModel()

    fun validateFields() = Unit

    // The form's fields: the subscription watching each input's text, by the handler it is for.
    class InputFields
    {
        val inputText = mutableMapOf<SubscriptionHandler, Disposable>()
    }

    val inputFields = InputFields()
    var subscription: Disposable? = null

    // Sends the form once its fields are valid.
    fun submit(async: Any?) = validateFields()
}
