package com.syrino.android.features.quiz.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.results.ResultConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.quiz.data.QuizAnswerData
import com.syrino.android.features.quiz.data.QuizAttemptData
import com.syrino.android.features.quiz.data.QuizData
import com.syrino.android.features.quiz.services.AnswerServiceImpl
import com.syrino.android.features.quiz.services.AttemptServiceImpl
import com.syrino.android.features.quiz.usecases.GetQuestionDataUseCaseImpl
import kotlinx.coroutines.CompletableDeferred
import mimedex.SaveAnswerContinuation
import mimedex.SubmitAttemptContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A quiz being taken: its questions, the answers saved on the server, and the last attempt's
 * result. Saving and submitting are suspend calls written as state machines over
 * SaveAnswerContinuation and SubmitAttemptContinuation: step 0 sends the request, step 1 takes
 * the server's answer when the continuation calls back in.
 */
class QuizViewModel(val getQuestionData: GetQuestionDataUseCaseImpl, val answers: AnswerServiceImpl, val attempts: AttemptServiceImpl) : ViewModel()
{
    var quizId = 0L
    var quiz: QuizData? = null
        private set
    // The saved choice of each answered question, by question ID.
    val choices = mutableMapOf<Long, Int>()
    var result: QuizAttemptData? = null
        private set
    // The server's refusal of the last save or submission.
    var error: String? = null
        private set

    private var pendingChoice = -1

    fun load(onLoaded: MNAction)
    {
        getQuestionData(quizId, MNConsumer { quiz = it; onLoaded.run() }, MNConsumer { error = it.message; onLoaded.run() })
    }

    // Saves a choice for a question; choosing the saved one again sends nothing.
    suspend fun answer(questionIndex: Int, choice: Int): Any?
    {
        pendingChoice = choice
        return suspendCoroutineUninterceptedOrReturn { saveAnswer(questionIndex, false, it) }
    }

    suspend fun submit(): Any? = suspendCoroutineUninterceptedOrReturn { submitQuizAttempt(result, it) }

    // Step 0 sends the pending choice for the question (unless it is saved already and this is no
    // retry); step 1, resumed with (0, false), keeps the saved answer or the refusal.
    fun saveAnswer(questionIndex: Int, retry: Boolean, continuation: Continuation<Any?>): Any?
    {
        val cont = if (continuation is SaveAnswerContinuation && continuation.label and Int.MIN_VALUE != 0)
            continuation.apply { label -= Int.MIN_VALUE } else SaveAnswerContinuation(this, continuation)
        if (cont.label == 0)
        {
            val question = quiz?.questions?.getOrNull(questionIndex) ?: return null
            if (!retry && choices[question.id] == pendingChoice) return choices[question.id]
            val deferred = CompletableDeferred<Any?>()
            answers.saveAnswer(quizId, question.id, pendingChoice, MNConsumer { deferred.complete(it) }, MNConsumer { deferred.complete(it) })
            cont.deferred = deferred
            cont.label = 1
            val answer = (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(cont)
            if (answer === COROUTINE_SUSPENDED) return answer
            cont.result = answer
        }
        // A failed wait (cancelled) rethrows here.
        return when (val answer = Result.success(cont.result).getOrThrow())
        {
            is QuizAnswerData -> answer.also { choices[it.questionId] = it.choice; error = null }
            is CommandError -> answer.also { error = it.message }
            else -> answer
        }
    }

    // Step 0 submits the saved answers, the previous result still shown; step 1, resumed with
    // null, shows the new result or the refusal.
    fun submitQuizAttempt(previous: QuizAttemptData?, continuation: Continuation<Any?>): Any?
    {
        val cont = if (continuation is SubmitAttemptContinuation && continuation.label and Int.MIN_VALUE != 0)
            continuation.apply { label -= Int.MIN_VALUE } else SubmitAttemptContinuation(this, continuation)
        if (cont.label == 0)
        {
            result = previous
            val deferred = CompletableDeferred<Any>()
            attempts.submitAttempt(quizId, ResultConsumer(deferred, 0), ResultConsumer(deferred, 1))
            cont.deferred = deferred
            cont.label = 1
            val attempt = (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(cont)
            if (attempt === COROUTINE_SUSPENDED) return attempt
            cont.result = attempt
        }
        return when (val attempt = Result.success(cont.result).getOrThrow())
        {
            // The server starts the answers over after an attempt (ResultConsumer 0); a refusal is
            // logged and shown (1).
            is SimpleResult.Success<*> -> (attempt.data as QuizAttemptData).also { result = it; choices.clear(); error = null }
            is SimpleResult.Failure -> attempt.also { error = it.error.message }
            else -> attempt
        }
    }

    // The quiz screens' factory (ViewModelFactoryProvider 28).
    class Factory(val getQuestionData: GetQuestionDataUseCaseImpl, val answers: AnswerServiceImpl, val attempts: AttemptServiceImpl) : ViewModelProvider.Factory
    {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = QuizViewModel(getQuestionData, answers, attempts) as T
    }
}
