package com.syrino.android.features.detail.comments.components

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.SwitchedFunction0
import app.ui.binding.CommentViewBinder
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.CommentData
import com.syrino.android.databinding.ComponentCommentBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * One comment row: the author's avatar and the comment, a reply indented; its action bar holds the
 * reply icon (the replies' toggle on a comment with replies) and the options.
 */
class CommentComponent(model: CommentModel) : BaseComponent<CommentComponent.CommentModel, Any>(model)
{
    val binding by lazy { SwitchedFunction0(this, 17).invoke() as ComponentCommentBinding }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = inflater.inflate(R.layout.component_comment, parent, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val comment = model.comment ?: return
        val context = rootView.context
        CommentViewBinder(comment, 1).invoke(binding.commentAvatar)
        rootView.setPaddingRelative(if (comment.hasParent()) (32 * context.resources.displayMetrics.density).toInt() else 0, 0, 0, 0)
        binding.commentText.text = context.getString(R.string.post_detail_comment, comment.authorName, comment.body)
        binding.commentReply.text = if (comment.isParent && comment.replyCount > 0) context.getString(R.string.comment_replies, comment.replyCount)
            else context.getString(R.string.comment_reply)
        binding.commentReply.contentDescription = context.getString(R.string.comment_reply_for, comment.body)
        // Each tap goes to the action bar's handler with what the row runs for it.
        binding.commentReply.setOnClickListener { model.onActionBarClickHandler?.accept(model.onReply) }
        binding.commentOptions.contentDescription = context.getString(R.string.comment_options_for, comment.body)
        binding.commentOptions.setOnClickListener { model.onActionBarClickHandler?.accept(model.onOptions) }
    }

    class CommentModel : BaseComponentModel<Any?>()
    {
        var comment: CommentData? = null

        // What the row runs for a tap on the reply icon and on the options.
        var onReply: MNConsumer<Any?>? = null
        var onOptions: MNConsumer<Any?>? = null

        var onActionBarClickHandler: MNConsumer<Any?>? = null
            private set

        fun setOnActionBarClickHandler(handler: MNConsumer<Any?>)
        {
            onActionBarClickHandler = handler
        }
    }
}
