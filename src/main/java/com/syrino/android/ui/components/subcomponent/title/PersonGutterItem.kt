package com.syrino.android.ui.components.subcomponent.title

import android.view.View

// A title bar gutter's person item (not reached in this build).
class PersonGutterItem
{
    lateinit var rootView: View
}
