/*
 * onPopulateView is this model's only builder, and it reads avatarsModel and instanceIndex as they
 * stand when it is called. Callers set those two fields first and then call it again to refresh
 * the view. It tears down and rebuilds every row, then marks the model dirty.
 */
package com.syrino.android.features.feed.components.events

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.dispatch.SwitchBiConsumer
import com.syrino.android.R
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// An event card's guests (avatarsModel) and, for an event that recurs, its dates: a tap on another
// date than the current instance's switches the event to it (SwitchBiConsumer 0).
class EventComposite(val rootView: LinearLayout, private val event: Event) : BaseComponentModel<Any?>()
{
    var avatarsModel: SimpleIndexablePageableModel<Avatar>? = null
    var instanceIndex = ""

    fun onPopulateView()
    {
        // Clearing first means a repeated call replaces the rows instead of stacking a second copy
        // under the first.
        rootView.removeAllViews()
        val context = rootView.context
        rootView.addView(TextView(context).apply {
            // A null avatarsModel gives an empty list, so the text shows no names. Otherwise the
            // names are joined with joinToString's default ", " separator.
            text = context.getString(R.string.event_guests, avatarsModel?.items.orEmpty().joinToString { it.name })
        })
        val dates = LinearLayout(context)
        rootView.addView(dates)
        event.data.dates.forEachIndexed { index, date ->
            dates.addView(Button(context).apply {
                text = date
                // The indexes are compared as strings. With instanceIndex "2", the third date
                // button is disabled; with "", no button is.
                isEnabled = index.toString() != instanceIndex
                setOnClickListener { SwitchBiConsumer(event, this@EventComposite, 0).accept(null, "{\"instanceIndex\": $index}") }
            })
        }
        markDirty()
    }
}
