package com.syrino.android.features.course.components

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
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

class TableOfContentItemComponent(model: TableOfContentItemModel) : BaseComponent<TableOfContentItemModel, TextView>(model)
{
    fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = TextView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, 16, 0, 16)
        }
    }

    override fun renderAndPopulate()
    {
        val row = rootView as TextView
        row.text = when
        {
            model.isSection -> model.title
            model.completed -> row.context.getString(R.string.table_of_contents_lesson_done, model.title)
            else -> row.context.getString(R.string.table_of_contents_lesson, model.title)
        }
        row.setTypeface(null, if (model.isSection) Typeface.BOLD else Typeface.NORMAL)
        row.minHeight = itemHeight
        val click = model.clickHandler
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
