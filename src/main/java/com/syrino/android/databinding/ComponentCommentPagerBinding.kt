package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_comment_pager.xml.
 */
class ComponentCommentPagerBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentCommentPagerBinding = ComponentCommentPagerBinding(root)
    }
}
