package com.syrino.android.ui.components.subcomponent.title

import android.view.View

// A title bar gutter's icon item (not reached in this build).
class IconGutterItem
{
    lateinit var rootView: View
}
