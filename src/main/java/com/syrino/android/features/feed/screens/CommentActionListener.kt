package com.syrino.android.features.feed.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.detail.comments.components.CommentModel

// An item of a comment's options: the form (fragment, model) makes the next comment a reply to it;
// the form (model, fragment), editing it, needs the comment composer, which is not in the build.
class CommentActionListener(val model: CommentModel, val fragment: PostDetailFragment, private val reply: Boolean) : MNAction
{
    constructor(model: CommentModel, fragment: PostDetailFragment) : this(model, fragment, false)

    constructor(fragment: PostDetailFragment, model: CommentModel) : this(model, fragment, true)

    override fun runThrows()
    {
        if (reply) fragment.replyTo(model.comment)
    }
}
