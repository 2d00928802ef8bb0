package com.syrino.android.features.feed.cards.post.course

import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard

/**
 * A lesson of a course as a card; its image opens full size.
 */
class CourseItemCard(post: PostData) : PostCard(post)
{
    companion object
    {
        // A card of no lesson.
        @JvmStatic
        fun empty() = CourseItemCard(PostData())
    }
}
