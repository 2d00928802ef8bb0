package com.syrino.android.features.feed.components.events

import android.view.View

// An event card's RSVP row (not reached in this build).
class EventRSVPComponent
{
    lateinit var rootView: View
}
