/*
 * Wraps an already inflated root view of the title gutter toggle layout; bind stores it and looks
 * up no children.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_toggle.xml.
 */
class TitleGutterToggleBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterToggleBinding = TitleGutterToggleBinding(rootView)
    }
}
