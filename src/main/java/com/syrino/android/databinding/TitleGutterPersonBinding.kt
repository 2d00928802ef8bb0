/*
 * Wraps an inflated title gutter person root with no child lookups. bind accepts any View
 * unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_person.xml.
 */
class TitleGutterPersonBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterPersonBinding = TitleGutterPersonBinding(rootView)
    }
}
