/*
 * Loads a quiz by passing its ID and both consumers on to the injected PostServiceImpl.
 */
package com.syrino.android.features.quiz.usecases

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.content.posts.services.PostServiceImpl
import com.syrino.android.features.quiz.data.QuizData

/**
 * Reads a quiz's questions.
 */
class GetQuestionDataUseCaseImpl(val posts: PostServiceImpl)
{
    /**
     * As an operator it is called like a function, as in getQuestionData(quizId, onSuccess,
     * onError) in QuizViewModel.load.
     */
    operator fun invoke(quizId: Long, onSuccess: MNConsumer<in QuizData>, onError: MNConsumer<in CommandError>) =
        posts.getQuiz(quizId, onSuccess, onError)
}
