/*
 * Wraps a container view and finds its container_children LinearLayout when built. bind throws if
 * that ID is missing or the found view is not a LinearLayout.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_container.xml.
 */
class ComponentContainerBinding private constructor(val root: View)
{
    val containerChildren: LinearLayout = ViewCompat.requireViewById(root, R.id.container_children)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentContainerBinding = ComponentContainerBinding(root)
    }
}
