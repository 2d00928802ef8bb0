package com.syrino.android.features.course.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.switching.TableOfContentsAdapter
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.feed.components.CourseProgressCardComponent
import com.syrino.android.features.feed.components.CourseProgressCardModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The rows of a table of contents: each section's title followed by its items; whether the
 * progress card shows above them.
 */
class TableOfContentsCompositeModel : BaseComponentModel<Any?>()
{
    var rows: List<TableOfContentItemModel> = emptyList()
        private set
    var showCurrentProgress = false

    fun getItemCount(): Int = rows.size

    fun setContent(items: List<CourseContentTinyData>, clickHandler: (CourseContentTinyData) -> MNAction?)
    {
        rows = items.groupBy { it.section }.flatMap { (section, inSection) ->
            listOf(TableOfContentItemModel().apply { title = section; isSection = true }) +
                inSection.map { item ->
                    TableOfContentItemModel().apply { title = item.title; completed = item.completed; this.clickHandler = clickHandler(item) }
                }
        }
    }
}

/**
 * A short text above a table of contents.
 */
class TableOfContentsHeaderComponent(val text: CharSequence) : BaseComponent<BaseComponentModel<Any?>, TextView>(BaseComponentModel())
{
    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = TextView(inflater.context).apply { setPadding(0, 8, 0, 8) }
    }

    override fun renderAndPopulate()
    {
        (rootView as TextView).text = text
    }
}

/**
 * A table of contents as a list: an optional header, an optional progress card, then the rows.
 */
class TableOfContentsComposite(context: Context, val model: TableOfContentsCompositeModel = TableOfContentsCompositeModel())
{
    var customHeaderComponent: TableOfContentsHeaderComponent? = null
    val progressCardComponent = CourseProgressCardComponent(CourseProgressCardModel())
    // Fills a row from the model's row at an index.
    var itemBinder: MNBiConsumer<TableOfContentItemComponent, Int>? = MNBiConsumer { item, index ->
        val row = model.rows[index]
        item.model.title = row.title
        item.model.isSection = row.isSection
        item.model.completed = row.completed
        item.model.clickHandler = row.clickHandler
        item.renderAndPopulate()
    }

    // Inside the screen's scroll view the list is as tall as all its rows: an unbounded height
    // comes without the scroll view's size hint, which would make it fill one screen only.
    val recyclerView = object : RecyclerView(context)
    {
        override fun onMeasure(widthSpec: Int, heightSpec: Int) = super.onMeasure(widthSpec,
            if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) else heightSpec)
    }.apply {
        layoutManager = LinearLayoutManager(context)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isNestedScrollingEnabled = false
    }

    val adapter = TableOfContentsAdapter(this)

    init
    {
        recyclerView.adapter = adapter
    }

    // Told on scroll whether the list is at its top (only with a header).
    var topPositionConsumer: MNConsumer<Boolean>? = null

    fun hasRecyclerHeader(): Boolean = customHeaderComponent != null

    // Shows the model as it is now.
    @Suppress("NotifyDataSetChanged")
    fun refresh() = adapter.notifyDataSetChanged()
}
