/*
 * Binds the small complete prompt layout to its root frame and the nested progress button found
 * under small_builder_complete_image_view. inflate never attaches during inflation; it adds the
 * root to parent afterwards only when asked, and then goes through bind.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.R

/**
 * The views of view_small_complete_prompt: the progress button of an answered small prompt card.
 */
class ViewSmallCompletePromptBinding private constructor(
    val root: FrameLayout,
    val smallBuilderCompleteImageView: ViewProgressButtonBinding)
{
    companion object
    {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewSmallCompletePromptBinding
        {
            val root = inflater.inflate(R.layout.view_small_complete_prompt, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewSmallCompletePromptBinding
        {
            val image = rootView.findViewById<View>(R.id.small_builder_complete_image_view)
                ?: throw NullPointerException("Missing required view with ID: " +
                                                  rootView.resources.getResourceName(R.id.small_builder_complete_image_view))
            // The found child is handed to ViewProgressButtonBinding.bind as its root, so it must
            // itself be a FrameLayout that holds the done and progress views.
            return ViewSmallCompletePromptBinding(rootView as FrameLayout, ViewProgressButtonBinding.bind(image))
        }
    }
}
