/*
 * Wraps an inflated title gutter text root with no child lookups. bind accepts any View unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_text.xml.
 */
class TitleGutterTextBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterTextBinding = TitleGutterTextBinding(rootView)
    }
}
