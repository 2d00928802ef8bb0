package com.syrino.android.features.content.shared.data

import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.constants.PaginationDirection
import com.syrino.android.data.json.ListData

/**
 * A post opened on its own, with the replies loaded under each comment.
 */
class PostDetail
{
    private val childComments = mutableMapOf<Long, List<Any?>>()

    // Older replies go before the loaded ones, newer ones after.
    fun insertChildComments(parentId: Long, direction: PaginationDirection, comments: ListData<*>)
    {
        val loaded = childComments[parentId].orEmpty()
        childComments[parentId] = when (direction)
        {
            PaginationDirection.BEFORE -> comments.items + loaded
            PaginationDirection.AFTER -> loaded + comments.items
        }
    }

    var postId: Long = -1

    // Where the comment pages start again; -1 reloads from the start.
    var pageMarker: Long = -1

    // How many replies under the comment show now.
    fun getVisibleThreadItems(commentId: Long): Int = childComments[commentId].orEmpty().size

    fun collapseThread(commentId: Long)
    {
        childComments.remove(commentId)
    }

    // Comment threads are not shown in this build: the loads below hand on nothing.
    fun fetchChildComments(handler: SubscriptionHandler, commentId: Long, onSuccess: MNConsumer<Any?>, onError: MNConsumer<CommandError>)
    {
    }

    fun paginateChildComments(handler: SubscriptionHandler, direction: PaginationDirection, parentId: Long, onSuccess: Any, onError: MNConsumer<CommandError>)
    {
    }

    fun paginateRootComments(handler: SubscriptionHandler, direction: PaginationDirection, onSuccess: Any, onError: MNConsumer<CommandError>)
    {
    }
}
