/*
 * Wraps a simple post search result, resolving image, title, text and space in declaration order
 * during construction. The first missing ID makes bind throw IllegalArgumentException.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.imageview.ShapeableImageView
import com.syrino.android.R
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_simple_post.xml.
 */
class ComponentSearchResultSimplePostBinding private constructor(val root: View)
{
    /**
     * Resolved first, so a root lacking post_image fails before any text view is looked up.
     */
    val postImage: ShapeableImageView = ViewCompat.requireViewById(root, R.id.post_image)
    val postTitle: CustomTextView = ViewCompat.requireViewById(root, R.id.post_title)
    val postText: CustomTextView = ViewCompat.requireViewById(root, R.id.post_text)
    val postSpace: BadgeView = ViewCompat.requireViewById(root, R.id.post_space)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultSimplePostBinding = ComponentSearchResultSimplePostBinding(root)
    }
}
