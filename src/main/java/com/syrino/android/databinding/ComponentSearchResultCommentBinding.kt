/*
 * Wraps a comment search result, resolving avatar, author, text and image in declaration order
 * during construction. The first absent ID makes bind throw IllegalArgumentException.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.imageview.ShapeableImageView
import com.syrino.android.R
import com.syrino.android.ui.views.AvatarView
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_comment.xml.
 */
class ComponentSearchResultCommentBinding private constructor(val root: View)
{
    val commentAvatar: AvatarView = ViewCompat.requireViewById(root, R.id.comment_avatar)
    val commentAuthor: CustomTextView = ViewCompat.requireViewById(root, R.id.comment_author)
    val commentText: CustomTextView = ViewCompat.requireViewById(root, R.id.comment_text)
    /**
     * Required like the other three: it must exist and be a ShapeableImageView, or bind throws.
     */
    val commentImage: ShapeableImageView = ViewCompat.requireViewById(root, R.id.comment_image)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultCommentBinding = ComponentSearchResultCommentBinding(root)
    }
}
