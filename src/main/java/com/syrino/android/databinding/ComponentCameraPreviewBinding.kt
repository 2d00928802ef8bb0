/*
 * Wraps a given view as the camera preview binding, and no child view is looked up or checked.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_camera_preview.xml.
 */
class ComponentCameraPreviewBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentCameraPreviewBinding = ComponentCameraPreviewBinding(root)
    }
}
