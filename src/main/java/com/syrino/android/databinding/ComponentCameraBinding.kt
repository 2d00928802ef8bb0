/*
 * Wraps a given view as the camera binding, and no child view is looked up or checked.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_camera.xml.
 */
class ComponentCameraBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentCameraBinding = ComponentCameraBinding(root)
    }
}
