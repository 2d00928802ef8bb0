/*
 * Models and draws one table-of-contents row in the binding's root view. The model's flags pick
 * the row's text and weight, and the shared itemHeight sets its least height. createView inflates
 * the layout and takes its binding; renderAndPopulate then reads the model into the row, so it can
 * run again after the model changes.
 */
package com.syrino.android.features.course.components

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.databinding.ComponentTableOfContentItemBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A row of a table of contents: a section's title, or one of its lessons or quizzes.
 */
class TableOfContentItemModel : BaseComponentModel<Any?>()
{
    var title: String = ""
    var isSection: Boolean = false
    var completed: Boolean = false
    var clickHandler: MNAction? = null
}

class TableOfContentItemComponent(model: TableOfContentItemModel) : BaseComponent<TableOfContentItemModel, ComponentTableOfContentItemBinding>(model)
{
    lateinit var binding: ComponentTableOfContentItemBinding

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = inflater.inflate(R.layout.component_table_of_content_item, parent, false)
        // binding is lateinit, so renderAndPopulate fails if it runs before createView.
        binding = SwitchFunction0(this, 0).invoke() as ComponentTableOfContentItemBinding
    }

    override fun renderAndPopulate()
    {
        val row = binding.root
        // A section shows its bare title; a lesson's title goes into one of two format strings,
        // the done one when completed.
        row.text = when
        {
            model.isSection -> model.title
            model.completed -> row.context.getString(R.string.table_of_contents_lesson_done, model.title)
            else -> row.context.getString(R.string.table_of_contents_lesson, model.title)
        }
        row.setTypeface(null, if (model.isSection) Typeface.BOLD else Typeface.NORMAL)
        // itemHeight stays 0 until a first row has been laid out, so rows drawn earlier get no
        // least height until they are rendered again.
        row.minHeight = itemHeight
        val click = model.clickHandler
        // A null handler clears the listener, but clearing it does not make the view unclickable,
        // so isClickable is set on the next line.
        row.setOnClickListener(click?.let { action -> View.OnClickListener { action.run() } })
        row.isClickable = click != null
    }

    companion object
    {
        // The height of the first row laid out; every row is at least as tall, so rows line up.
        @JvmStatic
        var itemHeight = 0
    }
}
