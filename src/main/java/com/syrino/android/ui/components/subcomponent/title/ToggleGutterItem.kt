package com.syrino.android.ui.components.subcomponent.title

import android.view.View

// A title bar gutter's toggle item (not reached in this build).
class ToggleGutterItem
{
    lateinit var rootView: View
}
