package com.syrino.android.ui.components.headers

import android.view.View

// A header with an avatar (not reached in this build).
class AvatarHeaderComponent
{
    lateinit var rootView: View
}
