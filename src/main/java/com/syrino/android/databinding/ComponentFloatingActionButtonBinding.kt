/*
 * Wraps a floating action button view and finds its fab_button ImageButton in the constructor, so
 * bind throws when the view lacks that ID.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_floating_action_button.xml.
 */
class ComponentFloatingActionButtonBinding private constructor(val root: View)
{
    val fabButton: ImageButton = ViewCompat.requireViewById(root, R.id.fab_button)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentFloatingActionButtonBinding = ComponentFloatingActionButtonBinding(root)
    }
}
