package com.syrino.android.features.quiz.components

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.databinding.ComponentQuizAnswerBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// A choice of a question, whether it is the saved answer, and what a tap does.
class QuizAnswerModel(val text: String, val chosen: Boolean, val onClick: () -> Unit) : BaseComponentModel<Any?>()

/**
 * One answer of a quiz question; a tap chooses it.
 */
class QuizAnswerComponent(model: QuizAnswerModel) : BaseComponent<QuizAnswerModel, ComponentQuizAnswerBinding>(model)
{
    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = inflater.inflate(R.layout.component_quiz_answer, parent, false)
        val row = (SwitchedFunction0(this, 3).invoke() as ComponentQuizAnswerBinding).root
        row.text = row.context.getString(if (model.chosen) R.string.quiz_choice_chosen else R.string.quiz_choice, model.text)
        row.setOnClickListener { model.onClick() }
    }
}
