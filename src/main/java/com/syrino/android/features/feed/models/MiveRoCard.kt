package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData

/**
 * A live room as a card.
 */
class MiveRoCard(post: PostData) : PostCard(post)
{
    // The room's picture at full size; blank when the room has none.
    val largeScaleImageUrl: String
        get() = post.largeScaleImageUrl
}
