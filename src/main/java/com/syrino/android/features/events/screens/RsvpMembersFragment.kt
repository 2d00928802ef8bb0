package com.syrino.android.features.events.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * Who answered an event's RSVP (not reached in this build).
 */
class RsvpMembersFragment : MBFragment()
{
    var requestId: String = ""
}
