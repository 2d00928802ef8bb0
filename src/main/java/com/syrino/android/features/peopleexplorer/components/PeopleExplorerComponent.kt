/*
 * Draws the people explorer as a vertical list of text rows built from its model: one row per
 * member, then a last row that carries a MultiActionClickListener for the model with case 18.
 * renderAndPopulate rebuilds the whole list each time, so it must be called again after the
 * model's pick changes to move the mark.
 */
package com.syrino.android.features.peopleexplorer.components

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.R
import com.syrino.android.app.analytics.AnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The people explorer: the members by name, the picked one marked, and an empty avatar that clears
 * the pick (case 18 of MultiActionClickListener).
 */
class PeopleExplorerComponent(context: Context, model: PeopleExplorerComponentModel) :
    BaseComponent<PeopleExplorerComponentModel, LinearLayout>(model)
{
    init
    {
        rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        renderAndPopulate()
    }

    /**
     * Builds an analytics model from the event's click name, the object type's type and the label.
     */
    fun buildClickEvent(event: ClickEvent, objectType: ObjectType, label: String): AnalyticsEventModel =
        AnalyticsEventModel(event.clickEventName, objectType.type, label)

    override fun renderAndPopulate()
    {
        val list = rootView as LinearLayout
        // Clears the list first so that repeated renders don't stack rows.
        list.removeAllViews()
        for (member in model.members)
        {
            list.addView(TextView(list.context).apply {
                // The pick is matched by ID, not by object. For example, a member whose ID equals
                // the pick's is shown as "• Name".
                text = if (member.id == model.selectedAvatar.id) "\u2022 ${member.name}" else member.name
            })
        }
        list.addView(TextView(list.context).apply {
            setText(R.string.people_explorer_placeholder)
            setOnClickListener(MultiActionClickListener(model, this@PeopleExplorerComponent, 18))
        })
    }
}
