/*
 * Lists a live space's viewers who are not speakers as check boxes, lets the member narrow them by
 * a typed term, and sends the picked ones' ids as an invitation. The adapter reads its term from
 * speakerLoader and builds its rows from liveSpace, so create must set liveSpace before the view
 * is built. Picks collect as attendee ids in selectedSpeakers. The title bar's Invite hands that
 * list to NetworkPresenter; a failure clears the busy state and shows the error.
 */
package com.syrino.android.features.live.views.fragments

import com.syrino.android.features.live.models.LiveAttendeeAvatar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.component.searchbar.SearchBarModel
import app.dispatch.DispatchCallback
import app.handlers2.MultiCaseAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.live.components.LiveSelectableAttendeeModel
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.utils.DialogUtil
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * The viewers of a live space who can be given a mic pass.
 */
class InviteSpeakerFragment : MBFragment()
{
    /**
     * Set only by create; reading it before that throws.
     */
    private lateinit var liveSpace: LiveSpace

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invite_speaker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<RecyclerView>(view, R.id.invite_speaker_list).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        // A term typed goes to the speaker loader (MultiCaseAction 23); the viewers whose name holds it stay.
        val search = SearchBarModel()
        // Each edit stores the term, runs MultiCaseAction 23, then rebinds the list. The adapter
        // filters by speakerLoader's term, not by this local model's term.
        ViewCompat.requireViewById<EditText>(view, R.id.invite_speaker_search).doAfterTextChanged { term ->
            search.setSearchTerm(term.toString())
            MultiCaseAction(this, search, 23).run()
            adapter.notifyDataSetChanged()
        }
        // The title bar's Invite passes the microphone to the viewers picked; MultiCaseAction 24 goes
        // back and tells how many.
        TitleComponent(TitleModel.createFor(this).setTitle(R.string.invite_speaker_title)
                           .setPrimaryRightButton(R.string.invite_speaker_invite, MNConsumer { invite ->
                               invite.markBusy()
                               // The memberList is passed as it stands at the moment Invite is
                               // tapped.
                               NetworkPresenter.inviteLiveSpeakers(liveSpace.id, selectedSpeakers.memberList, MultiCaseAction(invite, this, 24),
                                                                   MNConsumer { invite.markIdle(); DialogUtil.showError(it) })
                           }))
            .bind(ViewCompat.requireViewById(view, R.id.invite_speaker_header))
    }

    private val adapter = ViewersAdapter()

    // The viewers whose name holds the search term, a box each. A tap picks or unpicks the viewer
    // (DispatchCallback 14), which then rebinds the list.
    private inner class ViewersAdapter : LegacyComponentAdapter()
    {
        // Built once, on first use, so attendees who join or become speakers later are not listed.
        // Each row pairs a name with a model keyed by the attendee's id.
        private val viewers by lazy {
            liveSpace.attendees.filter { !it.isSpeaker }.map { it.name to LiveSelectableAttendeeModel(LiveSelectableAttendeeModel.AttendeeData(it.id)) }
        }
        // Filtered again on every read, so getItemCount and onBindViewHolder agree only while the
        // term stays the same between the two calls.
        private val shown get() = viewers.filter { it.first.contains(speakerLoader.getSearchTerm(), ignoreCase = true) }

        override fun getItemCount() = shown.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            val (name, model) = shown[position]
            (holder.itemView as CheckBox).apply {
                text = name
                isChecked = model.isSelected
                // A tap goes to DispatchCallback 14 with the row's model, this fragment and the
                // adapter.
                setOnClickListener { DispatchCallback(14, model, this@InviteSpeakerFragment, model, this@ViewersAdapter).accept(null) }
            }
        }
    }

    companion object
    {
        @JvmStatic
        fun create(liveSpace: LiveSpace) = InviteSpeakerFragment().also { it.liveSpace = liveSpace }
    }

    private val speakerLoader = ParticipantSearch()
    private val selectedSpeakers = SelectedSpeakers()

    /**
     * Returns the same instance the adapter filters by.
     */
    fun getSpeakerLoader(): ParticipantSearch = speakerLoader

    fun getSelectedSpeakers(): SelectedSpeakers = selectedSpeakers

    // The viewers picked to speak.
    class SelectedSpeakers
    {
        // Attendee ids in the order they were picked; add does not skip an id that is already
        // present.
        val memberList = mutableListOf<Long>()
    }

    // A viewer picked to speak, or unpicked.
    fun handleSelectAction(avatar: LiveAttendeeAvatar)
    {
        selectedSpeakers.memberList.add(avatar.attendee.attendeeId)
    }

    fun removeAttendee(attendeeId: Long)
    {
        // Removes only the first matching id; an id that is not present leaves the list unchanged.
        selectedSpeakers.memberList.remove(attendeeId)
    }
}
