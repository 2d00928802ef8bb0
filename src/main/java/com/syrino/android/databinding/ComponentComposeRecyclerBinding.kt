/*
 * Wraps a given view as the compose recycler binding, and no child view is looked up or checked.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_compose_recycler.xml.
 */
class ComponentComposeRecyclerBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentComposeRecyclerBinding = ComponentComposeRecyclerBinding(rootView)
    }
}
