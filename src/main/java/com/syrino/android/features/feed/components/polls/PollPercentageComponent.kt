package com.syrino.android.features.feed.components.polls

import android.view.View

// A poll choice's result bar (not reached in this build).
class PollPercentageComponent
{
    lateinit var rootView: View
}
