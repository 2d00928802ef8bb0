/*
 * Wraps an edit view and finds its edit_text EditText in the constructor, so bind throws if the
 * view lacks that ID.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_edit.xml.
 */
class ComponentEditBinding private constructor(val root: View)
{
    val editText: EditText = ViewCompat.requireViewById(root, R.id.edit_text)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentEditBinding = ComponentEditBinding(root)
    }
}
