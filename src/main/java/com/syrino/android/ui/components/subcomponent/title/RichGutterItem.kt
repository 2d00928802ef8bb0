package com.syrino.android.ui.components.subcomponent.title

import android.view.View

// A title bar gutter's rich item (not reached in this build).
class RichGutterItem
{
    lateinit var rootView: View
}
