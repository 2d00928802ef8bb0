package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.MembershipStatusConsumer
import app.dispatch.DispatchCallback
import app.handlers2.MultiCaseAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.builders.TagNavigationBuilder
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.models.Tag
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.feed.components.ActionBarComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.models.PostCardModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import consumers.MultiCaseConsumer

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
        // The first page of comments, ending with the comment asked for; the list scrolls to it.
        val comments = ViewCompat.requireViewById<RecyclerView>(view, R.id.post_detail_comments)
        val adapter = CommentAdapter(this)
        comments.layoutManager = LinearLayoutManager(requireContext())
        comments.adapter = adapter
        postDetail.postId = post.id
        postDetail.pageMarker = args.getLong(ARG_COMMENT_ID)
        if (args.getBoolean(ARG_SCROLL_TO_CHILDREN) && post.children.isNotEmpty()) scrollTo(view, childrenHeader)
        postDetail.fetchRootComments(this, MNAction {
            adapter.notifyDataSetChanged()
            refreshContent()
            val index = postDetail.rows().indexOfFirst { (it as? CommentData)?.id == postDetail.pageMarker }
            if (index >= 0) comments.doOnNextLayout { comments.layoutManager?.findViewByPosition(index)?.let { scrollTo(view, it) } }
        }, MNConsumer { DialogUtil.showError(it) })

        // A comment, or a reply once Reply was picked in a comment's options: sent, then its thread
        // is fetched again (DispatchCallback's refetch) and shows.
        val field = ViewCompat.requireViewById<EditText>(view, R.id.post_detail_comment_field)
        ViewCompat.requireViewById<Button>(view, R.id.post_detail_comment_send).setOnClickListener {
            val replyTo = replyToId
            val showError = MultiCaseConsumer(24)
            val refetch = DispatchCallback(postDetail, this, MultiCaseAction(this, MNAction {
                field.setText("")
                replyTo(null)
                adapter.notifyDataSetChanged()
            }, 8), showError)
            NetworkPresenter.createComment(this, post.id, field.text.toString(), replyTo,
                    if (replyTo == -1L) MembershipStatusConsumer(post.id, refetch, 2) else MembershipStatusConsumer(replyTo, refetch, 3), showError)
        }
    }

    // The comment that the next comment replies to; -1 for none.
    private var replyToId = -1L

    // Makes the next comment a reply to comment (null: a comment on the post).
    fun replyTo(comment: CommentData?)
    {
        replyToId = comment?.id ?: -1L
        ViewCompat.requireViewById<EditText>(requireView(), R.id.post_detail_comment_field).hint =
            comment?.let { getString(R.string.comment_reply_hint, it.authorName) } ?: getString(R.string.comment_hint)
    }

    // Scrolls once laid out, when the target's position is known.
    private fun scrollTo(view: View, target: View)
    {
        val scroll = ViewCompat.requireViewById<NestedScrollView>(view, R.id.post_detail_scroll)
        scroll.post { scroll.scrollTo(0, target.top + (target.parent as View).top) }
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

    // Shows the post's comment count again.
    fun refreshContent()
    {
        val view = view ?: return
        ViewCompat.requireViewById<TextView>(view, R.id.post_detail_comments_header).text =
            getString(R.string.post_detail_comments, postDetail.commentCount())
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

    // A comment's thread opened to take a reply: the field, under the thread, replies to it.
    fun openComment(comment: CommentData)
    {
        replyTo(comment)
        ViewCompat.requireViewById<EditText>(requireView(), R.id.post_detail_comment_field).requestFocus()
    }

    // A comment row's action bar tap: runs what the row built for it.
    val touchHandler = MNConsumer<Any?> { (it as MNConsumer<Any?>).accept(null) }
}
