/*
 * Submits a quiz attempt by handing the quiz ID and both callbacks straight to NetworkPresenter;
 * this class keeps no state of its own.
 */
package com.syrino.android.features.quiz.services

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.quiz.data.QuizAttemptData

/**
 * A quiz's attempts on the server.
 */
class AttemptServiceImpl
{
    // Returns whatever NetworkPresenter.submitQuizAttempt returns, since the body is a single
    // expression.
    fun submitAttempt(quizId: Long, onSuccess: MNConsumer<in QuizAttemptData>, onError: MNConsumer<in CommandError>) =
        NetworkPresenter.submitQuizAttempt(null, quizId, onSuccess, onError)
}
