/*
 * Builds an email field, a send button and a result line in code. Typing writes the trimmed email
 * into the model and hands the text to SwitchBiConsumer. The footer model's dirty handler decides
 * whether the button can be pressed. send() marks the footer busy until NetworkPresenter answers.
 */
package com.syrino.android.features.onboarding.external.screens.forgotpassword

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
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
    private var sent: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val context = inflater.context
        val footer = model.footerModel!!
        val emailModel = EditModel()
        // The button starts disabled, and only the footer's dirty handler below can enable it.
        val button = Button(context).apply { setText(R.string.forgot_password_send); isEnabled = false; setOnClickListener { send() } }
        // Recomputed each time the footer is marked dirty: nextButtonEnabled must hold and no send
        // may be under way.
        footer.addOnDirtyHandler(MNAction { button.isEnabled = footer.nextButtonEnabled && !footer.isBusy })
        val email = EditText(context).apply {
            setHint(R.string.sign_in_email)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            doAfterTextChanged {
                // The model keeps the trimmed text, so spaces around the email are not sent.
                // SwitchBiConsumer receives the untrimmed text.
                model.email = it.toString().trim()
                SwitchBiConsumer(model, emailModel, 10).accept(null, it.toString())
            }
        }
        sent = TextView(context)
        return LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; listOf(email, button, sent).forEach(::addView) }
    }

    fun send()
    {
        model.footerModel?.markNextButtonBusy()
        // The request uses the intermediate network's id. On an answer, the footer turns idle
        // again and the answer's text shows in the line under the button.
        NetworkPresenter.sendPasswordReset(this, AppSession.intermediateNetwork.id, model.email,
            MNConsumer { model.footerModel?.markNextButtonIdle(); sent?.text = it },
            ActionConsumer(this, 4))
    }

    // After an error the email can be mended and sent again.
    fun retry() = model.footerModel?.markNextButtonIdle()
}
