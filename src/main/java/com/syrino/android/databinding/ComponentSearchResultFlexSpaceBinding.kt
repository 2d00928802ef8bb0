/*
 * Wraps a flex space search result. space_name is resolved during construction, so bind throws
 * IllegalArgumentException when root lacks it.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_flex_space.xml.
 */
class ComponentSearchResultFlexSpaceBinding private constructor(val root: View)
{
    /**
     * Must be a CustomTextView, or the assignment throws ClassCastException.
     */
    val spaceName: CustomTextView = ViewCompat.requireViewById(root, R.id.space_name)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultFlexSpaceBinding = ComponentSearchResultFlexSpaceBinding(root)
    }
}
