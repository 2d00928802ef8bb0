/*
 * Inflates the sign-up layout and binds its three EditTexts to the model's EditModels. Text
 * reaches a model when focus changes and again on the sign-up click. The models' dirty handlers
 * write errors and the button's enabled state back into the views.
 */
package com.syrino.android.features.onboarding.external.screens.authentication.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import app.callbacks.dispatch.SwitchBiConsumer
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.fragments.MBFragment

/**
 * Signing up to the intermediate network with a first name, an email and a password: a field is checked
 * as focus leaves it (SwitchBiConsumer 5), the form sent by ActionDispatcher 10.
 */
class ExternalSignUpFragment : MBFragment()
{
    val model = ExternalSignUpFragmentModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Pairs each EditText, found by id, with its EditModel. requireViewById throws if the
        // layout lacks any of the three ids.
        val fields = listOf(R.id.sign_up_first_name to model.firstName, R.id.sign_up_email to model.email,
                            R.id.sign_up_password to model.password).map { (id, field) -> ViewCompat.requireViewById<EditText>(view, id) to field }
        for ((edit, field) in fields)
        {
            // While the field's hasError is set, the EditText shows the sign_up_required text;
            // otherwise the error is cleared.
            field.addOnDirtyHandler(MNAction { edit.error = if (field.hasError) getString(R.string.sign_up_required) else null })
            edit.setOnFocusChangeListener { _, focused ->
                field.inputText = edit.text.toString()
                field.hasFocus = focused
                SwitchBiConsumer(field, model, 5).accept(null, null)
            }
        }
        val button = ViewCompat.requireViewById<Button>(view, R.id.sign_up_button)
        model.signUpButtonModel.addOnDirtyHandler(MNAction { button.isEnabled = model.signUpButtonModel.isEnabled })
        button.setOnClickListener {
            // Copies every field's text again, because the field still holding focus has not yet
            // handed its text to its model.
            fields.forEach { (edit, field) -> field.inputText = edit.text.toString() }
            ActionDispatcher(model, this, 10).invoke()
        }
    }
}
