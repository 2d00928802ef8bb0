/*
 * Wraps an inflated title gutter button root with no child lookups. bind accepts any View
 * unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_button.xml.
 */
class TitleGutterButtonBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterButtonBinding = TitleGutterButtonBinding(rootView)
    }
}
