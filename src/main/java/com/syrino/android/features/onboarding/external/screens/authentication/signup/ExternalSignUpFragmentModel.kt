package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import consumers.MultiCaseConsumer
import io.reactivex.disposables.Disposable

// The sign-up form of external onboarding.
class ExternalSignUpFragmentModel(private val handler: SubscriptionHandler)
{
    val signUpButtonModel = ButtonGutterModel()

    val firstName = EditModel()
    val email = EditModel()
    val password = EditModel()

    // A first name, an email and a password are needed: each one left empty is marked.
    fun validateFields(): Boolean
    {
        val needed = listOf(firstName, email, password)
        needed.forEach { it.setHasError(it.inputText.isBlank()); it.markDirty() }
        return needed.none { it.hasError }
    }

    // The form's fields: the subscription watching each input's text, by the handler it is for.
    class InputFields
    {
        val inputText = mutableMapOf<SubscriptionHandler, Disposable>()
    }

    val inputFields = InputFields()
    var subscription: Disposable? = null

    // Sends the form once its fields are valid and its password strong enough (eight characters,
    // letters and digits; MultiCaseConsumer 18 tells otherwise); MultiCaseConsumer 19 takes the
    // result.
    fun submit(async: Any?)
    {
        if (!validateFields()) return
        val secret = password.inputText
        val strong = secret.length >= 8 && secret.any(Char::isLetter) && secret.any(Char::isDigit)
        MultiCaseConsumer(18).accept(strong)
        if (!strong) return
        val credentials = ExternalOnboarding.userCredentials
        // The privacy consents first (DispatchCallback 7 keeps them).
        if (!credentials.hasAcceptedMemberTerms())
        {
            FragmentNavigator.showDialog(FullScreenContainerDialog.create(StrictPrivacyPopup()).apply {
                onDismissed = MNAction { if (credentials.hasAcceptedMemberTerms()) submit(async) }
            })
            return
        }
        credentials.firstName = firstName.inputText.trim()
        credentials.email = email.inputText.trim()
        credentials.password = secret
        signUpButtonModel.markEnabled(false)
        LoadingDialog.showDark()
        AppSession.intermediateSignUp(handler, credentials, MultiCaseConsumer(19))
    }
}
