/*
 * Wraps an inflated title gutter badge root with no child lookups. bind accepts any View
 * unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_badge.xml.
 */
class TitleGutterBadgeBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterBadgeBinding = TitleGutterBadgeBinding(rootView)
    }
}
