package com.syrino.android.ui.components.subcomponent.title

import android.view.View

// A title bar gutter's button item (not reached in this build).
class ButtonGutterItem
{
    lateinit var rootView: View
}
