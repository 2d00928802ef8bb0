/*
 * Fetches a quiz by its ID through NetworkPresenter.
 */
package com.syrino.android.features.content.posts.services

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.quiz.data.QuizData

/**
 * Posts from the server: a course quiz's questions.
 */
class PostServiceImpl
{
    // Passes null where other NetworkPresenter calls pass a screen or handler, then the two
    // consumers.
    fun getQuiz(quizId: Long, onSuccess: MNConsumer<in QuizData>, onError: MNConsumer<in CommandError>) =
        NetworkPresenter.getQuiz(null, quizId, onSuccess, onError)
}
