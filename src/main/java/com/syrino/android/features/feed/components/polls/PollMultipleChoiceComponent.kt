/*
 * Renders one text row per poll choice in a vertical list and rebuilds the rows from model.choices
 * on every render. Each row's click listener carries this component and its choice. onChoiceClick
 * is the hook the owner sets; PollComposite points it at its answer step.
 */
package com.syrino.android.features.feed.components.polls

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A poll's choices, one row each; a tap on a choice goes to onChoiceClick unless the poll is busy
 * (case 0 of MultiActionClickListener).
 */
class PollMultipleChoiceComponent(context: Context, model: Model) : BaseComponent<PollMultipleChoiceComponent.Model, LinearLayout>(model)
{
    /**
     * The class is open so PollModel can extend it.
     */
    open class Model(var choices: List<ChoiceData>) : BaseComponentModel<Any?>()

    /**
     * This stays null until an owner assigns it; PollComposite does so in its init.
     */
    var onChoiceClick: MNBiConsumer<PollMultipleChoiceComponent, ChoiceData>? = null

    init
    {
        rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val list = rootView as LinearLayout
        // Rows are rebuilt from scratch, so a render after choices changes drops the old rows. An
        // empty choice list leaves the list empty.
        list.removeAllViews()
        for (choice in model.choices)
        {
            list.addView(TextView(list.context).apply {
                text = choice.text
                setOnClickListener(MultiActionClickListener(this@PollMultipleChoiceComponent, choice, 0))
            })
        }
    }
}
