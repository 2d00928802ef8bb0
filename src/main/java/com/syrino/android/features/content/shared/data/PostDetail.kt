package com.syrino.android.features.content.shared.data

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
}
