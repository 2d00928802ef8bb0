/*
 * Wraps a comment view and finds its avatar and its text, reply and options TextViews in the
 * constructor. The lookups run in declaration order, and bind throws at the first ID the view
 * lacks.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.AvatarView

/**
 * The views of layout/component_comment.xml.
 */
class ComponentCommentBinding private constructor(val root: View)
{
    val commentAvatar: AvatarView = ViewCompat.requireViewById(root, R.id.comment_avatar)
    val commentText: TextView = ViewCompat.requireViewById(root, R.id.comment_text)
    val commentReply: TextView = ViewCompat.requireViewById(root, R.id.comment_reply)
    val commentOptions: TextView = ViewCompat.requireViewById(root, R.id.comment_options)

    companion object
    {
        // Makes a new binding and repeats all four lookups on every call.
        @JvmStatic
        fun bind(root: View): ComponentCommentBinding = ComponentCommentBinding(root)
    }
}
