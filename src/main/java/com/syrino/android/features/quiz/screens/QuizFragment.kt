package com.syrino.android.features.quiz.screens

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callbacks.SwitchedFunction0
import app.compose.wrappers.ViewModelFactoryProvider
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.quiz.components.QuizAnswerComponent
import com.syrino.android.features.quiz.components.QuizAnswerModel
import com.syrino.android.features.quiz.components.QuizResultsComposite
import com.syrino.android.features.quiz.components.QuizResultsModel
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.quiz.viewmodel.QuizViewModel
import com.syrino.android.ui.fragments.TitledListFragment
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlinx.coroutines.launch

/**
 * A quiz: each question with its choices (a tap saves the choice), then the submit button, which
 * takes presses once every question is answered; the attempt's score shows under it.
 */
class QuizFragment : TitledListFragment()
{
    // The submit button's state (DispatchingLambda 9).
    val buttonComponent = BaseComponent<ButtonModel, Any?>(ButtonModel())

    // The model of the quiz of the card that the arguments hold (SwitchedFunction0 7).
    val viewModel: QuizViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryProvider(28).invoke() as ViewModelProvider.Factory)[QuizViewModel::class.java]
            .also { it.quizId = (SwitchedFunction0(this, 7).invoke() as CourseItemCard).id }
    }

    override fun bind()
    {
        if (viewModel.quiz == null) viewModel.load(MNAction { render() }) else render()
    }

    private fun render()
    {
        val view = view ?: return
        val quiz = viewModel.quiz
        show(quiz?.title.orEmpty(), body = viewModel.error.orEmpty())
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        val questions = quiz?.questions.orEmpty()
        questions.forEachIndexed { index, question ->
            items.addView(TextView(view.context).apply { text = question.text })
            question.choices.forEachIndexed { choice, text ->
                QuizAnswerComponent(QuizAnswerModel(text, viewModel.choices[question.id] == choice) {
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.answer(index, choice); render() }
                }).also { it.createView(layoutInflater, items); items.addView(it.rootView) }
            }
        }
        if (quiz == null) return
        DispatchingLambda(this, 9)(questions.all { it.id in viewModel.choices })
        items.addView(Button(view.context).apply {
            setText(R.string.quiz_submit)
            isEnabled = buttonComponent.model.isEnabled
            // A press with a question unanswered is refused.
            setOnClickListener { if (isEnabled) viewLifecycleOwner.lifecycleScope.launch { viewModel.submit(); render() } }
        })
        viewModel.result?.let { items.addView(QuizResultsComposite(QuizResultsModel(listOf(it)), view.context, viewLifecycleOwner.lifecycle).recyclerView) }
    }

    companion object
    {
        // The quiz of a course item, after an earlier attempt or from the start.
        @JvmStatic
        @JvmOverloads
        fun create(card: CourseItemCard, attempt: QuizAttemptThinData? = null): QuizFragment =
            QuizFragment().apply { arguments = bundleOf("quiz_questions" to card) }
    }
}
