package com.syrino.android.features.events.screens

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.listeners.IndexedBadgeAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.EventData
import com.syrino.android.features.events.components.eventlistcard.EventListCardComponent
import com.syrino.android.features.events.components.eventlistcard.EventListCardModel
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment
import ui.tabs.TabEntry

/**
 * A space's events, a tab for each filter ("upcoming", "past", "nearby", "yours"), each an
 * EventListCardComponent. The filter badge names the tab shown and offers the others.
 */
class EventsListFragment : LegacyBaseTabbedParentFragment()
{
    lateinit var space: OwnableSpace
        private set
    private var filter = "upcoming"
    private lateinit var events: ListData<EventData>

    // The events of one filter; the tab opened first shows the events it was opened with.
    class FilterListFragment : LegacyBaseTabbedChildListFragment()
    {
        lateinit var space: OwnableSpace
        lateinit var filter: String
        var opened: ListData<EventData>? = null

        override fun loadList(onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>)
        {
            val events = opened
            opened = null
            if (events != null) onSuccess.accept(events.items)
            else NetworkPresenter.getSpaceEvents(this, space.id, filter, MNConsumer { onSuccess.accept(it.items) }, onError)
        }

        override fun createItemView(parent: ViewGroup): View = EventListCardComponent(parent.context).rootView

        override fun bindItemView(view: View, item: Any?) =
            (view.tag as EventListCardComponent).bind(EventListCardModel(PostCard.create(item as EventData) as EventCard))
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        FILTERS.forEachIndexed { index, filter ->
            val list = FilterListFragment().also { it.space = space; it.filter = filter; if (filter == this.filter) it.opened = events }
            tabs.add(TabEntry(list, getString(TITLES[index])))
        }
        overflowTabs.addAll(tabs)
    }

    // The pages are bound: the opening filter's tab is shown.
    override fun onPopulateParent() = switchToChild(filter)

    // Shows the tab of another filter, as if picked from the filter badge.
    fun switchToChild(filter: String) = IndexedBadgeAction(this, FILTERS.indexOf(filter), binding.basicFilterBadge, 1).run()

    companion object
    {
        private val FILTERS = listOf("upcoming", "past", "nearby", "yours")
        private val TITLES = listOf(R.string.events_upcoming, R.string.events_past, R.string.events_nearby, R.string.events_yours)

        @JvmStatic
        fun create(space: OwnableSpace, filter: String, events: ListData<EventData>): EventsListFragment =
            EventsListFragment().also {
                it.space = space
                it.filter = filter
                it.events = events
            }
    }
}
