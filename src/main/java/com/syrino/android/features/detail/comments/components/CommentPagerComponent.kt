/*
 * Renders a pager row's label from its CommentPagerItem and its model's busy state. The
 * constructor registers a busy handler, so every busy change re-renders the row. createView
 * inflates the layout and renders once. renderAndPopulate then picks the string: loading while
 * busy, earlier comments for BEFORE, and otherwise more replies or more comments depending on
 * whether the row has a parent.
 */
package com.syrino.android.features.detail.comments.components

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.constants.PaginationDirection
import com.syrino.android.databinding.ComponentCommentPagerBinding
import com.syrino.android.features.detail.data.CommentPagerItem
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Loads the earlier or the next comments, or replies under a comment; it reads "Loading" while busy.
 */
class CommentPagerComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
{
    val binding by lazy { SwitchedFunction0(this, 18).invoke() as ComponentCommentPagerBinding }

    // The pager shown.
    var item: CommentPagerItem? = null

    init
    {
        // This handler can fire before item is assigned; the null check in renderAndPopulate then
        // turns it into a no-op.
        model.addOnBusyHandler(MNConsumer { renderAndPopulate() })
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = inflater.inflate(R.layout.component_comment_pager, parent, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val item = item ?: return
        binding.commentPagerText.setText(when
        {
            // Busy is checked first, so a BEFORE pager also reads Loading while its page loads.
            model.isBusy -> R.string.comment_pager_loading
            item.direction == PaginationDirection.BEFORE -> R.string.comment_pager_earlier
            else -> if (item.hasParent) R.string.comment_pager_more_replies else R.string.comment_pager_more
        })
    }
}
