package com.syrino.android.ui.components.text

import android.view.View

// A text block (not reached in this build).
class TextComponent
{
    lateinit var rootView: View
}
