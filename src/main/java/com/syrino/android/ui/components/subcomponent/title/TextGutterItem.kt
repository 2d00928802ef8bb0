package com.syrino.android.ui.components.subcomponent.title

import android.view.View

// A title bar gutter's text item (not reached in this build).
class TextGutterItem
{
    lateinit var rootView: View
}
