package com.syrino.android.features.live.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import app.actions2.ActionRunner
import app.handlers2.MultiCaseAction
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Who is in a live space, speakers first; a speaker can give a viewer a mic pass from here.
 */
class LiveSpaceParticipantsFragment : MBFragment()
{
    lateinit var liveSpace: LiveSpace
        private set

    // The title bar: the title, a search button (secondary right) shown while the search bar is
    // closed, and the mic pass icon (primary right), whose tap goes to DispatchingConsumer 10.
    lateinit var headerComponent: TitleComponent
        private set

    lateinit var searchBarComponent: SearchBarComponent
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_live_space_participants, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        headerComponent = TitleComponent(TitleModel.createFor(this)
                                             .setTitle(R.string.live_participants_title)
                                             .setSecondaryRightAsSearch { openSearch() }
                                             .setPrimaryRightIcon(R.drawable.ic_mic_pass, MNConsumer { DispatchingConsumer(this, 10).accept(it) }))
            .bind(ViewCompat.requireViewById(view, R.id.live_participants_header))
        searchBarComponent = SearchBarComponent(SearchBarModel(), ViewCompat.requireViewById(view, R.id.live_participants_search))
        (searchBarComponent.model as SearchBarModel).gone()
        // A term typed searches the people (MultiCaseAction's default case); an emptied one closes the search (ActionRunner 0).
        searchBarComponent.view.doAfterTextChanged { text ->
            val model = searchBarComponent.model as SearchBarModel
            model.setSearchTerm(text.toString())
            MultiCaseAction(this, model, 29).run()
            if (!model.hasSearchTerm) ActionRunner(this, 0).run()
            listPeople()
        }
        listPeople()
    }

    // The people whose name holds the search term.
    private fun listPeople()
    {
        val list = ViewCompat.requireViewById<LinearLayout>(requireView(), R.id.live_participants_list)
        list.removeAllViews()
        val term = viewModel.liveSpace.getParticipantPresence().getSearchTerm()
        liveSpace.attendees.filter { it.name.contains(term, ignoreCase = true) }.sortedByDescending { it.isSpeaker }.forEach { attendee ->
            list.addView(TextView(requireContext()).apply {
                text = if (attendee.isSpeaker) getString(R.string.live_participants_speaker, attendee.name) else attendee.name
            })
        }
    }

    // The search button hides itself and opens the search bar.
    private fun openSearch()
    {
        headerComponent.model.toggleSecondaryRightGone()
        (searchBarComponent.model as SearchBarModel).show()
    }

    companion object
    {
        @JvmStatic
        fun create(liveSpace: LiveSpace) = LiveSpaceParticipantsFragment().also { it.liveSpace = liveSpace }
    }

    private val viewModel = ParticipantsModel()

    fun getViewModel(): ParticipantsModel = viewModel

    // The room's people, searched by a term.
    class ParticipantsModel
    {
        val liveSpace = Presence()

        class Presence
        {
            private val presence = ParticipantSearch()

            fun getParticipantPresence(): ParticipantSearch = presence
        }
    }
}
