package com.syrino.android.features.live.views.fragments

import com.syrino.android.features.live.models.LiveAttendeeAvatar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.ui.fragments.MBFragment

/**
 * The viewers of a live space who can be given a mic pass.
 */
class InviteSpeakerFragment : MBFragment()
{
    private lateinit var liveSpace: LiveSpace

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invite_speaker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val list = ViewCompat.requireViewById<LinearLayout>(view, R.id.invite_speaker_list)
        liveSpace.attendees.filter { !it.isSpeaker }.forEach { viewer ->
            list.addView(TextView(requireContext()).apply { text = viewer.name })
        }
    }

    companion object
    {
        @JvmStatic
        fun create(liveSpace: LiveSpace) = InviteSpeakerFragment().also { it.liveSpace = liveSpace }
    }

    private val speakerLoader = ParticipantSearch()
    private val selectedSpeakers = SelectedSpeakers()

    fun getSpeakerLoader(): ParticipantSearch = speakerLoader

    fun getSelectedSpeakers(): SelectedSpeakers = selectedSpeakers

    // The viewers picked to speak.
    class SelectedSpeakers
    {
        val memberList = mutableListOf<Long>()
    }

    // A viewer picked to speak, or unpicked.
    fun handleSelectAction(avatar: LiveAttendeeAvatar)
    {
        selectedSpeakers.memberList.add(avatar.attendee.attendeeId)
    }

    fun removeAttendee(attendeeId: Long)
    {
        selectedSpeakers.memberList.remove(attendeeId)
    }
}
