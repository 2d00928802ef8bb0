/*
 * Shows the most and the least chosen answers of a poll, and only once the poll is answered. The
 * view is inflated in init and rendered straight away. The binding and the constraint set are
 * built lazily by PollHotColdViewFactory on the first render. PollComposite updates choices and
 * answered on the model and then calls renderAndPopulate to refresh the results.
 */
package com.syrino.android.features.feed.components.polls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.listeners.PollHotColdViewFactory
import com.syrino.android.R
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.databinding.ComponentPollHotColdBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A poll's results once answered: the choice picked most (hot) and least (cold).
 */
class PollHotColdComponent(context: Context, model: Model) : BaseComponent<PollHotColdComponent.Model, ConstraintLayout>(model)
{
    /**
     * Both fields are var, so an owner can swap in new counts and then render again without
     * building a new component.
     */
    class Model(var choices: List<ChoiceData>, var answered: Boolean) : BaseComponentModel<Any?>()

    // The binding (PollHotColdViewFactory 0) and the constraints as inflated (1), made when first used.
    private val binding by lazy { PollHotColdViewFactory(this, 0).invoke() as ComponentPollHotColdBinding }
    private val constraints by lazy { PollHotColdViewFactory(this, 1).invoke() as ConstraintSet }

    init
    {
        // With a null parent, the inflater makes no layout params from the XML root, so whatever
        // container this is added to sets them.
        rootView = LayoutInflater.from(context).inflate(R.layout.component_poll_hot_cold, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        // The constraint set is applied on every render, so the layout returns to that set each
        // time before the texts change.
        constraints.applyTo(rootView as ConstraintLayout)
        // sortedByDescending is stable, so ties keep their list order. Counts [3, 7, 7] sort to
        // the first 7, the second 7, then 3, so hot is the earlier 7 and cold is 3. With a single
        // choice, hot and cold are the same choice.
        val sorted = model.choices.sortedByDescending { it.answerCount }
        rootView.visibility = if (model.answered && sorted.isNotEmpty()) View.VISIBLE else View.GONE
        // Returning here keeps first() and last() from throwing on an empty list. When choices
        // exist but answered is false, the texts are still filled but stay hidden.
        if (sorted.isEmpty()) return
        val context = rootView.context
        binding.pollHot.text = context.getString(R.string.feed_poll_hot, sorted.first().text, sorted.first().answerCount)
        binding.pollCold.text = context.getString(R.string.feed_poll_cold, sorted.last().text, sorted.last().answerCount)
    }
}
