/*
 * Wraps a given view as the comment reply binding, and no child view is looked up or checked.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_comment_reply.xml.
 */
class ComponentCommentReplyBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentCommentReplyBinding = ComponentCommentReplyBinding(root)
    }
}
