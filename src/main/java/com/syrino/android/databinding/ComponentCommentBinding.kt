package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_comment.xml.
 */
class ComponentCommentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentCommentBinding = ComponentCommentBinding(root)
    }
}
