/*
 * Wraps an inflated title gutter icon root with no child lookups. bind accepts any View unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_icon.xml.
 */
class TitleGutterIconBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterIconBinding = TitleGutterIconBinding(rootView)
    }
}
