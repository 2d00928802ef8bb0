package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_bullet_text: a line after a bullet. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentBulletTextBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentBulletTextBinding = ComponentBulletTextBinding(rootView)
    }
}
