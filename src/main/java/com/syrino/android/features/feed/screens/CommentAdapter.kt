/*
 * Turns each row of the fragment's postDetail into a recycler holder: a CommentData row becomes a
 * CommentComponent, any other row a CommentPagerComponent. The item count, the view type and each
 * bind call rows() again, so the list shows postDetail's current rows only after the adapter is
 * notified of a change, as the fragment does after each fetch.
 */
package com.syrino.android.features.feed.screens

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchCallback
import app.handlers2.MultiCaseAction
import com.syrino.android.data.json.CommentData
import com.syrino.android.extensions.getInflater
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.detail.comments.components.CommentPagerModel
import com.syrino.android.features.detail.data.CommentPagerItem
import com.syrino.android.ui.adapters.holders.ComponentViewHolder
import com.syrino.android.ui.components.recycler.ComponentAdapter

/**
 * The comments of a post as its PostDetail lists them: comments, the replies shown under them and
 * the pagers. A reply toggle, an options tap and a pager tap each run their DispatchCallback.
 */
class CommentAdapter(val fragment: PostDetailFragment) : ComponentAdapter()
{
    override fun getItemCount(): Int = fragment.postDetail.rows().size

    /**
     * Every row that is not CommentData counts as a pager, and binding casts it to
     * CommentPagerItem, so rows must be one of these two kinds.
     */
    override fun getItemViewType(position: Int): Int = if (fragment.postDetail.rows()[position] is CommentData) COMMENT else PAGER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val component = if (viewType == COMMENT) CommentComponent(CommentComponent.CommentModel()) else CommentPagerComponent(CommentPagerModel())
        // Views are built once per holder; later binds reuse them and only swap in the new row's
        // data and callbacks.
        component.createView(parent.getInflater(), parent)
        return ComponentViewHolder(component)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val row = fragment.postDetail.rows()[position]
        when (val component = (holder as ComponentViewHolder<*>).component)
        {
            is CommentComponent ->
            {
                // The callbacks get a CommentModel wrapping the row, while the component's own
                // model holds the raw CommentData.
                val comment = CommentModel(row as CommentData)
                component.model.comment = row
                component.model.onReply = DispatchCallback(10, comment, fragment, this, component)
                component.model.onOptions = DispatchCallback(11, comment, holder, fragment, this)
                // Gives the row the fragment's action bar handler and draws it.
                MultiCaseAction(this, component, 11).run()
            }
            is CommentPagerComponent ->
            {
                component.item = row as CommentPagerItem
                component.model.markIdle()
                component.renderAndPopulate()
                // The listener is set again on every bind, so a reused holder opens the pager of
                // its current row and not of the row it showed before.
                component.rootView.setOnClickListener { DispatchCallback(12, row, component, fragment, this).accept(null) }
            }
        }
    }

    companion object
    {
        // View types returned by getItemViewType and checked in onCreateViewHolder.
        private const val COMMENT = 0
        private const val PAGER = 1
    }
}
