package com.syrino.android.features.profile.components

import android.view.View

// One personal link being edited.
class LinkEditComponent
{
    lateinit var rootView: View
}
