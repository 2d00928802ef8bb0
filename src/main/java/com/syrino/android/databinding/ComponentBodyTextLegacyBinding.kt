/*
 * Wraps a view and finds its body_text TextView in the constructor, so bind throws when the view
 * lacks that ID or that view is not a TextView.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_body_text_legacy.xml.
 */
class ComponentBodyTextLegacyBinding private constructor(val root: View)
{
    val bodyText: TextView = ViewCompat.requireViewById(root, R.id.body_text)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentBodyTextLegacyBinding = ComponentBodyTextLegacyBinding(root)
    }
}
