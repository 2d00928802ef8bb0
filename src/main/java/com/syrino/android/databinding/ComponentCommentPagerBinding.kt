/*
 * Wraps a comment pager view and finds its comment_pager_text TextView when built, so bind throws
 * if the view lacks that ID.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_comment_pager.xml.
 */
class ComponentCommentPagerBinding private constructor(val root: View)
{
    val commentPagerText: TextView = ViewCompat.requireViewById(root, R.id.comment_pager_text)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentCommentPagerBinding = ComponentCommentPagerBinding(root)
    }
}
