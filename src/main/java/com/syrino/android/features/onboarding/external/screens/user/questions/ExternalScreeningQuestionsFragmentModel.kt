package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.utils.DialogUtil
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

    // Sends the answers; onComplete runs when the server has answered, and the member goes on when
    // it took them.
    fun performSubmitAnswers(onComplete: ScreeningAnswerCallback)
    {
        NetworkPresenter.submitScreeningAnswers(null, answers,
                                                { onSubmitted(onComplete) },
                                                MNConsumer { MNCallback.safeInvoke(onComplete); DialogUtil.showError(it) })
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
