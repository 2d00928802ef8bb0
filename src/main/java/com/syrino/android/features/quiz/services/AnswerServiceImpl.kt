/*
 * Sends a quiz answer to the server through NetworkPresenter and passes the caller's callbacks
 * through unchanged.
 */
package com.syrino.android.features.quiz.services

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.quiz.data.QuizAnswerData

/**
 * A quiz's answers on the server.
 */
class AnswerServiceImpl
{
    // The first argument is null, then come quiz, question and choice index, and onSuccess
    // receives the saved QuizAnswerData.
    fun saveAnswer(quizId: Long, questionId: Long, choice: Int, onSuccess: MNConsumer<in QuizAnswerData>, onError: MNConsumer<in CommandError>) =
        NetworkPresenter.saveQuizAnswer(null, quizId, questionId, choice, onSuccess, onError)
}
