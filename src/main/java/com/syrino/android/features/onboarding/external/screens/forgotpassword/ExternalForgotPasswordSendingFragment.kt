package com.syrino.android.features.onboarding.external.screens.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import app.callbacks.dispatch.SwitchBiConsumer
import app.callbacks2.ActionConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.MBFragment

/**
 * Sends a link to choose a new password to the email that the prompt (SwitchBiConsumer 10) takes;
 * after a send error ActionConsumer 4 lets the member try again.
 */
class ExternalForgotPasswordSendingFragment : MBFragment()
{
    val model = ExternalForgotPasswordPromptFragmentModel()
    private val emailModel = EditModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_forgot_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val email = ViewCompat.requireViewById<EditText>(view, R.id.forgot_password_email)
        val button = ViewCompat.requireViewById<Button>(view, R.id.forgot_password_send)
        val footer = model.footerModel!!
        footer.addOnDirtyHandler(MNAction { button.isEnabled = footer.nextButtonEnabled && !footer.isBusy })
        email.doAfterTextChanged {
            model.email = it.toString().trim()
            SwitchBiConsumer(model, emailModel, 10).accept(null, it.toString())
        }
        button.isEnabled = false
        button.setOnClickListener { send() }
    }

    fun send()
    {
        model.footerModel?.markNextButtonBusy()
        NetworkPresenter.sendPasswordReset(this, AppSession.intermediateNetwork.id, model.email,
            MNConsumer {
                model.footerModel?.markNextButtonIdle()
                view?.let { v -> ViewCompat.requireViewById<TextView>(v, R.id.forgot_password_sent).text = it }
            },
            ActionConsumer(this, 4))
    }

    // After an error the email can be mended and sent again.
    fun retry() = model.footerModel?.markNextButtonIdle()
}
