/*
 * Builds a vertical layout with a clickable title above a child container that starts hidden, and
 * records the state in the model's isExpanded. Clicking an expanded header collapses the container
 * right there. Expanding is handed to an ExpandCompletionAction run through ActionDispatcher.
 */
package com.syrino.android.ui.components

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.accordion.ExpandCompletionAction
import app.deeplink.handlers.ActionDispatcher
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A title that shows or hides the views under it when clicked. animationMode 1 and 3 expand with
 * an animation; the others show the views at once.
 */
class AccordionHostComponent(context: Context, model: Model) : BaseComponent<AccordionHostComponent.Model, LinearLayout>(model)
{
    class Model(val title: String, val animationMode: Int) : BaseComponentModel<Any?>()
    {
        var isExpanded = false
    }

    val animationMode: Int
        get() = model.animationMode

    val childContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }

    private val header = TextView(context).apply {
        setOnClickListener {
            if (this@AccordionHostComponent.model.isExpanded)
            {
                // Collapsing always hides the container at once, whatever animationMode holds.
                this@AccordionHostComponent.model.isExpanded = false
                childContainer.visibility = View.GONE
            }
            else
            {
                // This branch neither sets isExpanded nor shows childContainer; both are left to
                // the dispatched action.
                ActionDispatcher(this@AccordionHostComponent, ExpandCompletionAction(this@AccordionHostComponent), 14).run()
            }
        }
    }

    init
    {
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(childContainer)
        }
        // renderAndPopulate sets only the title, so childContainer stays hidden here even if the
        // model says it is expanded.
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        header.text = model.title
    }
}
