/*
 * Wraps an app-link search result, resolving link_url and then link_target as CustomTextView
 * during construction. bind throws IllegalArgumentException if either ID is absent.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_app_link.xml.
 */
class ComponentSearchResultAppLinkBinding private constructor(val root: View)
{
    /**
     * The found view must be a CustomTextView, or the assignment throws ClassCastException.
     */
    val linkUrl: CustomTextView = ViewCompat.requireViewById(root, R.id.link_url)
    val linkTarget: CustomTextView = ViewCompat.requireViewById(root, R.id.link_target)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultAppLinkBinding = ComponentSearchResultAppLinkBinding(root)
    }
}
