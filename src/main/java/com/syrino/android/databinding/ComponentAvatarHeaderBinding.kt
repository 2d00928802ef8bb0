/*
 * Wraps a given view as the avatar header binding, and nothing inside that view is looked up or
 * checked.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_avatar_header.xml.
 */
class ComponentAvatarHeaderBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentAvatarHeaderBinding = ComponentAvatarHeaderBinding(rootView)
    }
}
