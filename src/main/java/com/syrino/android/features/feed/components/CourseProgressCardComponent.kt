/*
 * Builds a vertical card of three text views (a summary, a line about the next item, and a
 * more/less toggle) and fills them from the model. createView must run before renderAndPopulate,
 * because it assigns the lateinit views that rendering writes to. onToggle stores the new expanded
 * state and renders again, so the details line and the toggle label both follow model.expanded.
 */
package com.syrino.android.features.feed.components

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.runnables.CourseProgressToggle
import app.ui.clicks.ClickDispatcher
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A course's progress card: how many items are done; opened, it also names the next item.
 */
class CourseProgressCardModel : BaseComponentModel<Any?>()
{
    /**
     * The card's state is read only by renderAndPopulate, so a change shows only after the next
     * render.
     */
    var completedCount = 0
    var totalCount = 0
    var nextTitle: String? = null
    var expanded = false
}

class CourseProgressCardComponent(model: CourseProgressCardModel) : BaseComponent<CourseProgressCardModel, LinearLayout>(model)
{
    private lateinit var summary: TextView
    private lateinit var details: TextView
    private lateinit var toggle: TextView

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        val context = inflater.context
        summary = TextView(context)
        details = TextView(context)
        // setPadding takes pixels, so these 8s and the root's 16s do not scale with screen
        // density.
        toggle = TextView(context).apply { setPadding(0, 8, 0, 8) }
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, 16, 0, 16)
            addView(summary)
            addView(details)
            addView(toggle)
        }
        toggle.setOnClickListener(ClickDispatcher(this, 26))
    }

    /**
     * This reads the model, so it reports the state from the last onToggle or from a direct
     * assignment to expanded.
     */
    val isAccordionOpen: Boolean
        get() = model.expanded

    // Kind 0 of CourseProgressToggle opens the card, 1 closes it; neither animates here.
    fun openAccordion(animated: Boolean) = CourseProgressToggle(this, 0).run()

    fun closeAccordion(animated: Boolean) = CourseProgressToggle(this, 1).run()

    /**
     * The view follows the new state at once, because the model is updated before
     * renderAndPopulate reads it.
     */
    fun onToggle(expanded: Boolean)
    {
        model.expanded = expanded
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val resources = rootView.resources
        summary.text = resources.getString(R.string.course_progress_summary, model.completedCount, model.totalCount)
        // A null nextTitle falls back to the all-done text, so a course with no next item still
        // gets a details line.
        details.text = model.nextTitle?.let { resources.getString(R.string.course_progress_next, it) }
            ?: resources.getString(R.string.course_progress_all_done)
        // GONE, unlike INVISIBLE, frees the line's space, so the collapsed card shrinks to the
        // summary and the toggle.
        details.visibility = if (model.expanded) android.view.View.VISIBLE else android.view.View.GONE
        toggle.setText(if (model.expanded) R.string.course_progress_less else R.string.course_progress_more)
    }
}
