package com.syrino.android.features.feed.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.detail.comments.components.CommentModel

// An item of a comment's options menu.
class CommentActionListener(val model: CommentModel, val fragment: PostDetailFragment) : MNAction
{
    constructor(fragment: PostDetailFragment, model: CommentModel) : this(model, fragment)

    override fun runThrows()
    {
    }
}
