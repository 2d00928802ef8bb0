/*
 * Binds the progress button layout to its root frame, its done image and its progress spinner.
 * inflate always inflates without attaching, then adds the root to parent itself only when asked,
 * and hands the view to bind, which looks up both children by ID.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.syrino.android.R

/**
 * The views of view_progress_button: a spinner while busy, a check once done.
 */
class ViewProgressButtonBinding private constructor(
    val root: FrameLayout,
    val progressButtonDone: ImageView,
    val progressButtonProgress: ProgressBar)
{
    companion object
    {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewProgressButtonBinding
        {
            // With attachToParent false the inflater returns the layout's own root rather than
            // parent, and bind casts that view to FrameLayout.
            val root = inflater.inflate(R.layout.view_progress_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewProgressButtonBinding
        {
            // A missing child throws NullPointerException naming the resource, so a layout that
            // lacks either ID fails at bind.
            fun <T : View> require(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ViewProgressButtonBinding(rootView as FrameLayout,
                                             require(R.id.progress_button_done),
                                             require(R.id.progress_button_progress))
        }
    }
}
