/*
 * Wraps an inflated title gutter avatar root with no child lookups. bind accepts any View
 * unchanged.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/title_gutter_avatar.xml.
 */
class TitleGutterAvatarBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): TitleGutterAvatarBinding = TitleGutterAvatarBinding(rootView)
    }
}
