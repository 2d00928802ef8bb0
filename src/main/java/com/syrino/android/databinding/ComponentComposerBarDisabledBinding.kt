/*
 * Wraps the disabled composer bar and finds its composer_disabled_text TextView in the
 * constructor, so bind throws when the view lacks that ID.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_composer_bar_disabled.xml.
 */
class ComponentComposerBarDisabledBinding private constructor(val root: View)
{
    val composerDisabledText: TextView = ViewCompat.requireViewById(root, R.id.composer_disabled_text)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentComposerBarDisabledBinding = ComponentComposerBarDisabledBinding(root)
    }
}
