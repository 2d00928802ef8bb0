package com.syrino.android.features.onboarding.external.screens.user.questions

import app.callbacks.switching.CallbackDispatcher
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import screening.ScreeningAnswerCallback

/**
 * The network's screening questions as the member answers them before joining.
 */
open class ExternalScreeningQuestionsFragmentModel
{
    // Answers by question ID.
    val answers get() = ExternalOnboarding.requestAccess.answers

    // Submitting needs an answer.
    var isSubmitEnabled = false

    open fun updateSubmitEnabled()
    {
        isSubmitEnabled = answers.isNotEmpty()
    }

    // Sends the answers; onComplete runs when the server took them and the member goes on. A refusal
    // is shown and the footer's Next is idle again (CallbackDispatcher 26).
    fun performSubmitAnswers(onComplete: ScreeningAnswerCallback)
    {
        NetworkPresenter.submitScreeningAnswers(null, answers,
                                                { onSubmitted(onComplete) },
                                                CallbackDispatcher(onComplete.footerModel, 26))
    }

    protected open fun onSubmitted(onComplete: MNAction)
    {
        MNCallback.safeInvoke(onComplete)
        goForward()
    }

    // What the member still has to give before the network opens.
    open fun goForward()
    {
        ExternalOnboarding.navigator.beginCompletion()
    }
}
