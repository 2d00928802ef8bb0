package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Tag

/**
 * A poll as a card.
 */
class PollCard(post: PostData) : PostCard(post)
{
    // The space the poll was posted in.
    val owningSpaceTag: Tag
        get() = Tag(post.spaceId, post.spaceName)
}
