/*
 * Builds the screening-questions screen in code: a vertical layout with a label and a text field
 * for each question the filter keeps, then a submit button. Answers live in the shared
 * ExternalOnboarding.requestAccess, which the model also reads through its answers property. The
 * submit button's enabled state is worked out again whenever model.onDirty runs, and the footer
 * model's dirty handler runs it too, so the button follows both the answers and the footer's busy
 * state.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.actions2.ActionRunner
import app.callbacks.dispatch.SwitchBiConsumer
import app.listeners.SelectionConsumer
import app.ui.lambdas.DispatchingLambda
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalQuestionAnswerModel
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalScreeningQuestionsComposite
import com.syrino.android.ui.fragments.MBFragment

/**
 * The access questions not answered before (DispatchingLambda 14), each answer kept by
 * SwitchBiConsumer 18 and all sent by DispatchingConsumer 17.
 */
class ExternalPrivateScreeningQuestionsFragment : MBFragment()
{
    /**
     * Its answers property reads the same requestAccess map that this screen clears and fills.
     */
    val model = ExternalPrivateScreeningQuestionsFragmentModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val context = inflater.context
        val requestAccess = ExternalOnboarding.requestAccess
        val composite = ExternalScreeningQuestionsComposite(ExternalScreeningQuestionsComposite.Model())
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Clearing first leaves entries only for the questions shown now, so the model's
        // all-non-blank check judges only these.
        requestAccess.answers.clear()
        // position counts only the kept questions. Each one is given an empty answer first, so
        // submitting stays off until its field has non-blank text.
        requestAccess.questions.entries.filter { DispatchingLambda(requestAccess, 14)(it) == true }.forEachIndexed { position, (_, question) ->
            requestAccess.answerQuestion(question.id, "")
            layout.addView(TextView(context).apply { text = question.question })
            layout.addView(EditText(context).apply {
                hint = question.question
                // Each change passes the field's whole text, not just the edit.
                doAfterTextChanged { SwitchBiConsumer(question, model, 18).accept(null, it.toString()) }
                setOnFocusChangeListener { _, focused -> if (focused) SelectionConsumer(composite, position, 1).accept(ExternalQuestionAnswerModel()) }
            })
        }
        // This footer model has no view on this screen; only its busy state and dirty signal are
        // used.
        val footer = ExternalOnboardingFooterModel()
        val submit = Button(context).apply { setText(R.string.screening_questions_submit) }
        // For example, answers that are all filled in still leave the button disabled while the
        // footer is busy.
        model.onDirty = MNAction { submit.isEnabled = model.isSubmitEnabled && !footer.isBusy }
        footer.addOnDirtyHandler(model.onDirty!!)
        submit.setOnClickListener { if (model.isSubmitEnabled) DispatchingConsumer(model, 17).accept(footer) }
        layout.addView(submit)
        ActionRunner(model, 4).run()
        return layout
    }
}
