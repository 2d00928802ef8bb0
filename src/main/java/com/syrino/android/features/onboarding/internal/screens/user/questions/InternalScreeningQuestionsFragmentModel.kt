package com.syrino.android.features.onboarding.internal.screens.user.questions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.ui.utils.DialogUtil

/**
 * The network's screening questions as a signed-in member answers them.
 */
class InternalScreeningQuestionsFragmentModel : BaseInternalOnboardingFragmentModel()
{
    // Answers by question ID.
    val answers = mutableMapOf<Long, String>()

    // Submitting needs an answer.
    var isSubmitEnabled = false

    fun updateSubmitEnabled()
    {
        isSubmitEnabled = answers.isNotEmpty()
    }

    // Sends the answers; onComplete runs when the server has answered, and the member's status
    // shows when it took them.
    fun performSubmitAnswers(onComplete: MNAction)
    {
        NetworkPresenter.submitScreeningAnswers(null, answers,
                                                { MNCallback.safeInvoke(onComplete); goForward() },
                                                MNConsumer { MNCallback.safeInvoke(onComplete); DialogUtil.showError(it) })
    }

    // The step after the questions: the member's status.
    fun goForward() = beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
}
