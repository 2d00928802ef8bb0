package com.syrino.android.features.peopleexplorer.components

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.app.analytics.AnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The people graph of a profile: each person by name, the selected one marked; a tap selects a
 * person (case 19 of MultiActionClickListener).
 */
class PeopleGraphComponent(context: Context, model: PeopleGraphComponentModel) :
    BaseComponent<PeopleGraphComponentModel, LinearLayout>(model)
{
    init
    {
        rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        renderAndPopulate()
    }

    fun buildClickEvent(event: ClickEvent, label: String): AnalyticsEventModel =
        AnalyticsEventModel(event.clickEventName, ObjectType.BUTTON.type, label)

    override fun renderAndPopulate()
    {
        val list = rootView as LinearLayout
        list.removeAllViews()
        for (person in model.people)
        {
            list.addView(TextView(list.context).apply {
                text = if (person.id == model.selectedPerson.id) "\u2022 ${person.name}" else person.name
                setOnClickListener(MultiActionClickListener(person, this@PeopleGraphComponent, 19))
            })
        }
    }
}
