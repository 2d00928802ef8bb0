/*
 * Holds the state of a suspended saveAnswer call: on resumption it stores the outcome in result,
 * sets the sign bit of label and calls saveAnswer again with itself, passing back whatever that
 * call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mimedex

import com.syrino.android.features.quiz.viewmodel.QuizViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CompletableDeferred

internal class SaveAnswerContinuation(
    val viewModel: QuizViewModel,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var deferred: CompletableDeferred<*>? = null

    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return viewModel.saveAnswer(0, false, this)
    }
}
