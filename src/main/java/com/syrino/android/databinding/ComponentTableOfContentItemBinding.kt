/*
 * Wraps a table-of-contents item whose root is itself a TextView. bind casts the view, so other
 * View types throw ClassCastException.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView

/**
 * The views of layout/component_table_of_content_item.xml.
 */
class ComponentTableOfContentItemBinding private constructor(val root: TextView)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentTableOfContentItemBinding = ComponentTableOfContentItemBinding(rootView as TextView)
    }
}
