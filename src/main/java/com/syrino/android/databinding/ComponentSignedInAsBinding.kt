/*
 * Wraps the signed-in-as row. Its two children are resolved inside bind, signed_in_as_text first,
 * and then passed to the constructor, so a missing one throws before construction.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_signed_in_as.xml.
 */
class ComponentSignedInAsBinding private constructor(val root: View, val signedInAsText: TextView, val signedInAsOther: Button)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSignedInAsBinding =
            ComponentSignedInAsBinding(root, ViewCompat.requireViewById(root, R.id.signed_in_as_text), ViewCompat.requireViewById(root, R.id.signed_in_as_other))
    }
}
