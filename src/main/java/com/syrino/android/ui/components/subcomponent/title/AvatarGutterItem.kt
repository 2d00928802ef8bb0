package com.syrino.android.ui.components.subcomponent.title

import android.view.View

// A title bar gutter's avatar item (not reached in this build).
class AvatarGutterItem
{
    lateinit var rootView: View
}
