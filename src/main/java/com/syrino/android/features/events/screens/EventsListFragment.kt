package com.syrino.android.features.events.screens

import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.space.SpaceEventData
import com.syrino.android.features.events.components.eventlistcard.EventListCardComponent
import com.syrino.android.ui.fragments.TitledListFragment

/**
 * A space's events of one filter ("upcoming", "past", "nearby", "yours"): title, date and place, each a card.
 */
class EventsListFragment : TitledListFragment()
{
    lateinit var space: OwnableSpace
        private set
    private var filter = "upcoming"
    private lateinit var events: ListData<SpaceEventData>

    override fun bind()
    {
        val subtitle = when (filter)
        {
            "past" -> R.string.events_past
            "nearby" -> R.string.events_nearby
            "yours" -> R.string.events_yours
            else -> R.string.events_upcoming
        }
        show(space.name, getString(subtitle), if (events.items.isEmpty()) getString(R.string.list_empty) else "")
        val items = view?.findViewById<LinearLayout>(R.id.titled_list_items) ?: return
        events.items.forEach { items.addView(EventListCardComponent(items.context, getString(R.string.event_line, it.title, it.startsAt, it.location)).rootView) }
    }

    // Shows the events of another filter of the same space.
    fun switchToChild(filter: String)
    {
        NetworkPresenter.getSpaceEvents(this, space.id, filter, MNConsumer { this.filter = filter; events = it; bind() },
                                        MNConsumer { show(space.name, body = it.message) })
    }

    companion object
    {
        @JvmStatic
        fun create(space: OwnableSpace, filter: String, events: ListData<SpaceEventData>): EventsListFragment =
            EventsListFragment().also {
                it.space = space
                it.filter = filter
                it.events = events
            }
    }
}
