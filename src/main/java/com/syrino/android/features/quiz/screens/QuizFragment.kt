package com.syrino.android.features.quiz.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.quiz.viewmodel.QuizViewModel
import com.syrino.android.ui.fragments.TitledListFragment
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlinx.coroutines.launch

/**
 * A quiz: each question with its choices (a tap saves the choice), then the submit line; the
 * attempt's score shows under the title.
 */
class QuizFragment : TitledListFragment()
{
    private var quizId = 0L

    // The submit button's state (not reached in this build).
    val buttonComponent = BaseComponent<ButtonModel, Any?>(ButtonModel())

    val viewModel: QuizViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory
        {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = QuizViewModel(quizId) as T
        })[QuizViewModel::class.java]
    }

    override fun bind()
    {
        if (viewModel.quiz == null) viewModel.load(MNAction { render() }) else render()
    }

    private fun render()
    {
        val quiz = viewModel.quiz
        val score = viewModel.result?.let { getString(R.string.quiz_result, it.score, it.total) }.orEmpty()
        val lines = quiz?.questions.orEmpty().flatMapIndexed { index, question ->
            listOf(Line(question.text)) + question.choices.mapIndexed { choice, text ->
                Line(getString(if (viewModel.choices[question.id] == choice) R.string.quiz_choice_chosen else R.string.quiz_choice, text)) {
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.answer(index, choice); render() }
                }
            }
        } + listOfNotNull(quiz?.let {
            Line(getString(R.string.quiz_submit)) { viewLifecycleOwner.lifecycleScope.launch { viewModel.submit(); render() } }
        })
        show(quiz?.title.orEmpty(), score, viewModel.error.orEmpty(), lines)
    }

    companion object
    {
        @JvmStatic
        fun create(quizId: Long): QuizFragment = QuizFragment().also { it.quizId = quizId }

        // The quiz of a course item, after an earlier attempt or from the start.
        @JvmStatic
        @JvmOverloads
        fun create(card: CourseItemCard, attempt: QuizAttemptThinData? = null): QuizFragment = create(card.id)
    }
}
