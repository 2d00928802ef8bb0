/*
 * Wraps a given view as the camera control binding, and no child view is looked up or checked.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_camera_control.xml.
 */
class ComponentCameraControlBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentCameraControlBinding = ComponentCameraControlBinding(root)
    }
}
