/*
 * Shows a found comment. CommentViewBinder fills the avatar, and the author name and body are set
 * as plain text. The image view is shown and bound only when the comment or its embedded link has
 * a non-blank image URL.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CommentViewBinder
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.data.json.CommentData
import com.syrino.android.databinding.ComponentSearchResultCommentBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A comment found by a search: its author with avatar, its text and its image when it has one.
 */
class SearchResultCommentComponent(context: Context, model: Model) : BaseComponent<SearchResultCommentComponent.Model, View>(model)
{
    class Model(val comment: CommentData) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 3).invoke() as ComponentSearchResultCommentBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_comment, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val comment = model.comment
        CommentViewBinder(comment, 1).invoke(binding.commentAvatar)
        binding.commentAuthor.text = comment.authorName
        binding.commentText.text = comment.body
        // Either source counts: a blank imageUrl with an embedded link image still shows the
        // image.
        val hasImage = comment.imageUrl.isNotBlank() || comment.embeddedLink.imageUrl.isNotBlank()
        // Visibility is set on both branches, so a re-render of a model without an image hides a
        // view that was shown before.
        binding.commentImage.visibility = if (hasImage) View.VISIBLE else View.GONE
        if (hasImage) CommentViewBinder(comment, 0).invoke(binding.commentImage)
    }
}
