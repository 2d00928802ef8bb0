package com.syrino.android.features.content.shared.data

import app.async.SessionTokenConsumer
import app.handlers3.CommandErrorHandler
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.PaginationDirection
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.ListData
import com.syrino.android.features.detail.data.CommentPagerItem

/**
 * A post opened on its own, with the comments loaded on it (under ROOT) and the replies loaded
 * under each comment, oldest first.
 */
class PostDetail
{
    private val childComments = mutableMapOf<Long, List<Any?>>()

    // How many of each list are still to load, before and after the loaded ones.
    private val moreBefore = mutableMapOf<Long, Int>()
    private val moreAfter = mutableMapOf<Long, Int>()

    // Older replies go before the loaded ones, newer ones after.
    fun insertChildComments(parentId: Long, direction: PaginationDirection, comments: ListData<*>)
    {
        val loaded = childComments[parentId].orEmpty()
        childComments[parentId] = when (direction)
        {
            PaginationDirection.BEFORE -> comments.items + loaded
            PaginationDirection.AFTER -> loaded + comments.items
        }
        if (loaded.isEmpty() || direction == PaginationDirection.BEFORE) moreBefore[parentId] = comments.totalCountBefore
        if (loaded.isEmpty() || direction == PaginationDirection.AFTER) moreAfter[parentId] = comments.totalCountAfter
    }

    var postId: Long = -1

    // The comment that the first page of comments ends with; -1 loads from the start.
    var pageMarker: Long = -1

    // How many replies under the comment show now.
    fun getVisibleThreadItems(commentId: Long): Int = childComments[commentId].orEmpty().size

    fun collapseThread(commentId: Long)
    {
        childComments.remove(commentId)
    }

    // The comment list's rows: each comment with its shown replies, and a pager where more are to
    // load (a thread always loads from its first reply, so only the post's comments page back).
    fun rows(): List<Any> = buildList {
        pager(ROOT, PaginationDirection.BEFORE)?.let(::add)
        childComments[ROOT].orEmpty().forEach { comment ->
            add(comment!!)
            val id = (comment as CommentData).id
            childComments[id]?.let { replies ->
                replies.forEach { add(it!!) }
                pager(id, PaginationDirection.AFTER)?.let(::add)
            }
        }
        pager(ROOT, PaginationDirection.AFTER)?.let(::add)
    }

    private fun pager(parentId: Long, direction: PaginationDirection): CommentPagerItem? =
        CommentPagerItem(parentId, parentId != ROOT, direction).takeIf {
            (if (direction == PaginationDirection.BEFORE) moreBefore else moreAfter)[parentId] ?: 0 > 0
        }

    // A comment just posted, with the first page of the thread it is in: a comment on the post goes
    // after those loaded (or comes with the next page while more are to load), and the thread's
    // comment counts its replies again.
    fun showThread(comment: CommentData, thread: ListData<*>)
    {
        val threadId = if (comment.hasParent()) comment.replyToId else comment.id
        if (!comment.hasParent())
        {
            if ((moreAfter[ROOT] ?: 0) == 0) childComments[ROOT] = childComments[ROOT].orEmpty() + comment
            else moreAfter[ROOT] = moreAfter.getValue(ROOT) + 1
        }
        collapseThread(threadId)
        insertChildComments(threadId, PaginationDirection.AFTER, thread)
        rootComment(threadId)?.replyCount = thread.totalCount
    }

    // A deleted reply leaves its thread's comment with one reply fewer.
    fun removeComment(commentId: Long)
    {
        val removed = childComments.values.flatten().map { it as CommentData }.firstOrNull { it.id == commentId }
        childComments.remove(commentId)
        childComments.replaceAll { _, comments -> comments.filter { (it as CommentData).id != commentId } }
        if (removed != null && removed.hasParent()) rootComment(removed.replyToId)?.let { it.replyCount-- }
    }

    private fun rootComment(id: Long): CommentData? = childComments[ROOT].orEmpty().map { it as CommentData }.firstOrNull { it.id == id }

    // How many comments the post has: those loaded and those still to load.
    fun commentCount(): Int = (moreBefore[ROOT] ?: 0) + childComments[ROOT].orEmpty().size + (moreAfter[ROOT] ?: 0)

    // The first page of the comments on the post, ending with pageMarker's comment when it is set.
    fun fetchRootComments(handler: SubscriptionHandler, onSuccess: MNAction, onError: MNConsumer<CommandError>) =
        fetch(handler, ROOT, PaginationDirection.AFTER, pageMarker.takeIf { it != -1L }?.plus(1), null, onSuccess, CommandErrorHandler(20, onError as MNConsumer<Any?>))

    fun fetchChildComments(handler: SubscriptionHandler, commentId: Long, onSuccess: MNAction, onError: MNConsumer<CommandError>) =
        fetch(handler, commentId, PaginationDirection.AFTER, null, null, onSuccess, CommandErrorHandler(25, onError as MNConsumer<Any?>))

    fun paginateChildComments(handler: SubscriptionHandler, direction: PaginationDirection, parentId: Long, onSuccess: MNAction, onError: MNConsumer<CommandError>) =
        paginate(handler, parentId, direction, onSuccess, CommandErrorHandler(26, onError as MNConsumer<Any?>))

    fun paginateRootComments(handler: SubscriptionHandler, direction: PaginationDirection, onSuccess: MNAction, onError: MNConsumer<CommandError>) =
        paginate(handler, ROOT, direction, onSuccess, CommandErrorHandler(27, onError as MNConsumer<Any?>))

    // The page before the first loaded comment of the list, or after its last.
    private fun paginate(handler: SubscriptionHandler, parentId: Long, direction: PaginationDirection, onSuccess: MNAction, onError: MNConsumer<Any?>)
    {
        val loaded = childComments[parentId].orEmpty().map { (it as CommentData).id }
        if (direction == PaginationDirection.BEFORE) fetch(handler, parentId, direction, loaded.firstOrNull(), null, onSuccess, onError)
        else fetch(handler, parentId, direction, null, loaded.lastOrNull(), onSuccess, onError)
    }

    private fun fetch(handler: SubscriptionHandler, parentId: Long, direction: PaginationDirection, before: Long?, after: Long?, onSuccess: MNAction, onError: MNConsumer<Any?>) =
        NetworkPresenter.getComments(handler, postId, parentId, before, after, SessionTokenConsumer(2, parentId, this, direction, onSuccess), onError)

    companion object
    {
        // The list of the comments on the post itself.
        const val ROOT = -1L
    }
}
