package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.User

/**
 * A post as a card of a feed; create() picks the card of the post's type.
 */
open class PostCard(val post: PostData)
{
    val id: Long
        get() = post.id

    // Only the author may edit a post.
    val canCurrentUserEdit: Boolean
        get() = post.authorId == User.current().id

    // The post's type as the member reads it in messages ("post" when it has none).
    val postTypeFriendly: String
        get() = post.type.ifEmpty { "post" }.replace('_', ' ')

    companion object
    {
        @JvmStatic
        fun create(post: PostData): PostCard = when (post.type)
        {
            "article" -> ArticleCard(post)
            "poll" -> PollCard(post)
            "live_room" -> MiveRoCard(post)
            else -> PostCard(post)
        }
    }
}
