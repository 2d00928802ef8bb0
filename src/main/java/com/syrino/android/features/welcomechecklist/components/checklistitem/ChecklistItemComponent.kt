package com.syrino.android.features.welcomechecklist.components.checklistitem

import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A welcome checklist row: the task's title, ticked once done.
 */
class ChecklistItemComponent(model: ChecklistItemModel, val view: TextView) : BaseComponent<ChecklistItemModel, TextView>(model)
{
    init
    {
        rootView = view
        // Repeated taps within a moment count once.
        view.setOnClickListener(MultiActionClickListener(MNDebouncer(), this, 13))
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val item = model.item
        view.text = view.context.getString(if (item.isComplete) R.string.welcome_checklist_done else R.string.welcome_checklist_todo, item.title)
    }
}
