package com.syrino.android.features.feed.screens

import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.data.json.CommentData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.ui.binding.CommentViewBinder
import com.syrino.android.R
import com.syrino.android.app.navigation.builders.TagNavigationBuilder
import com.syrino.android.data.models.Tag
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.components.ActionBarComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.models.PostCardModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.AvatarView

/**
 * A post on its own: title, author, space, body, course material and comments, scrolled to the
 * course material or to one comment when asked. The post is the one ContentController loaded.
 */
class PostDetailFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_post_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val args = requireArguments()
        val post = ContentController.cachedPost(args.getLong(ARG_POST_ID)) ?: return
        TitleComponent(createTitleModel(post.title)).bind(ViewCompat.requireViewById(view, R.id.post_detail_header))
        ViewCompat.requireViewById<TextView>(view, R.id.post_detail_title).text = post.title
        ViewCompat.requireViewById<TextView>(view, R.id.post_detail_author).text = getString(R.string.post_detail_by, post.authorName)
        ViewCompat.requireViewById<TextView>(view, R.id.post_detail_space).apply {
            text = getString(R.string.post_detail_in_space, post.spaceName)
            setOnClickListener { TagNavigationBuilder(Tag(post.spaceId, post.spaceName)).go() }
        }
        args.getString(ARG_INSTANCE_INDEX).orEmpty().takeIf { it.isNotEmpty() }?.let {
            ViewCompat.requireViewById<TextView>(view, R.id.post_detail_instance).apply {
                text = getString(R.string.post_detail_instance, it)
                visibility = View.VISIBLE
            }
        }
        ViewCompat.requireViewById<TextView>(view, R.id.post_detail_body).text = post.body
        // The post's "more" button: mute, edit, delete.
        val card = PostCard.create(post)
        // An event opened on one of its dates is a recurring one: that date is its current instance.
        (card as? EventCard)?.event?.currentInstance?.index = args.getString(ARG_INSTANCE_INDEX).orEmpty()
        val actionBar = ActionBarComponent(requireContext(), ActionBarComponent.Model(PostCardModel(card)))
        ViewCompat.requireViewById<FrameLayout>(view, R.id.post_detail_actions).addView(actionBar.rootView)

        val children = ViewCompat.requireViewById<LinearLayout>(view, R.id.post_detail_children)
        val childrenHeader = ViewCompat.requireViewById<TextView>(view, R.id.post_detail_children_header)
        if (post.children.isNotEmpty()) childrenHeader.visibility = View.VISIBLE
        showPostRows(children, post.children)

        ViewCompat.requireViewById<TextView>(view, R.id.post_detail_comments_header).text =
            getString(R.string.post_detail_comments, post.comments.size)
        val comments = ViewCompat.requireViewById<LinearLayout>(view, R.id.post_detail_comments)
        var scrollTarget: View? = if (args.getBoolean(ARG_SCROLL_TO_CHILDREN) && post.children.isNotEmpty()) childrenHeader else null
        post.comments.forEach { comment ->
            // The author's avatar (CommentViewBinder 1) before the comment.
            val row = LinearLayout(requireContext())
            val size = (32 * resources.displayMetrics.density).toInt()
            row.addView(AvatarView(requireContext()).also { CommentViewBinder(comment, 1).invoke(it) }, LinearLayout.LayoutParams(size, size))
            row.addView(TextView(requireContext()).apply {
                text = getString(R.string.post_detail_comment, comment.authorName, comment.body)
                setPadding(8, 8, 0, 8)
            })
            comments.addView(row)
            if (comment.id == args.getLong(ARG_COMMENT_ID)) scrollTarget = row
        }

        // Scrolls once laid out, when the target's position is known.
        scrollTarget?.let { target ->
            val scroll = ViewCompat.requireViewById<ScrollView>(view, R.id.post_detail_scroll)
            scroll.post { scroll.scrollTo(0, target.top + (target.parent as View).top) }
        }
    }

    companion object
    {
        private const val ARG_POST_ID = "post_id"
        private const val ARG_INSTANCE_INDEX = "instance_index"
        private const val ARG_SCROLL_TO_CHILDREN = "scroll_to_children"
        private const val ARG_COMMENT_ID = "comment_id"

        @JvmStatic
        fun create(postId: Long, instanceIndex: String, scrollToCourseMaterial: Boolean, scrollToCommentId: Long): PostDetailFragment =
            PostDetailFragment().apply {
                arguments = bundleOf(
                        ARG_POST_ID to postId,
                        ARG_INSTANCE_INDEX to instanceIndex,
                        ARG_SCROLL_TO_CHILDREN to scrollToCourseMaterial,
                        ARG_COMMENT_ID to scrollToCommentId
                                    )
            }
    }

    // Shows the post again (not reached in this build).
    fun refreshContent()
    {
        view?.invalidate()
    }

    // A comment posted on this post (not reached in this build).
    fun handleComment(comment: com.syrino.android.features.content.shared.data.Comment)
    {
        refreshContent()
    }

    // The post's comments and its card, as the comment callbacks read them.
    val postDetail = PostDetail()
    val postCard: PostCard?
        get() = ContentController.cachedPost(requireArguments().getLong(ARG_POST_ID))?.let { PostCard.create(it) }

    // A comment opened on its own (comment threads are not in the build).
    fun openComment(comment: CommentData)
    {
    }
}
