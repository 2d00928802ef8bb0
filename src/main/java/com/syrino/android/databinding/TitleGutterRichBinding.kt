/*
 * Wraps an inflated title gutter rich root with no child lookups. bind accepts any View unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_rich.xml.
 */
class TitleGutterRichBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterRichBinding = TitleGutterRichBinding(rootView)
    }
}
