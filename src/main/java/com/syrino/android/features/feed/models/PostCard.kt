package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.User

/**
 * A post as a card of a feed.
 */
open class PostCard(val post: PostData)
{
    // Only the author may edit a post.
    val canCurrentUserEdit: Boolean
        get() = post.authorId == User.current().id

    companion object
    {
        @JvmStatic
        fun create(post: PostData): PostCard = PostCard(post)
    }
}
