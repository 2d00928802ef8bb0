package com.syrino.android.features.peopleexplorer.components

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.app.analytics.AnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.Person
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

    companion object
    {
        // The graph of a member's profile: the member, selected, and the people they share a space with.
        fun create(person: Person): PeopleGraphComponent
        {
            val self = MemberData().apply { id = person.id; firstName = person.firstName; lastName = person.lastName }
            return PeopleGraphComponent(MBApplication.getMainActivity(), PeopleGraphComponentModel(listOf(self) + person.people, self))
        }
    }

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
