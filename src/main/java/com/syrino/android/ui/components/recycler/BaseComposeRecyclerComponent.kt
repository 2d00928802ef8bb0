package com.syrino.android.ui.components.recycler

import android.view.View

// A list drawn in Compose (not reached in this build).
class BaseComposeRecyclerComponent
{
    lateinit var rootView: View
}
